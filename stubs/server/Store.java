// Stand-in for the app's server, which can't be had here: its in-memory state, and the operator's
// published content read from stubs/server/seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server knows. Seed items are kept as the seed's JSON objects; what users do is
 * kept in {@link User} and the maps below. All access is under the store's lock (ServerStub).
 */
public final class Store {
    /** Path prefix of published files and of generated images. */
    static final String FILES = "files/";
    static final String IMAGES = "img/";
    /** Seed placeholder replaced by the base URL served. */
    static final String SERVER = "${server}";

    static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final JsonObject seed;
    final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** SMS tickets by id, and the change-phone codes by phone. */
    final Map<String, Sms> tickets = new HashMap<>();
    final Map<String, Sms> phoneCodes = new HashMap<>();
    /** Last code texted to each phone (what the user would read on the phone). */
    final Map<String, String> lastSms = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Course comments by course id, oldest first. */
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Subscribers of live courses by course id. */
    final Map<String, Set<String>> subscribers = new HashMap<>();
    /** Online course comments by course id, oldest first, and the users who have each course open. */
    final Map<String, List<JsonObject>> onlineComments = new HashMap<>();
    final Map<String, Set<String>> viewers = new HashMap<>();
    /** Points donated per welfare project id, and the donors. */
    final Map<String, Integer> donated = new HashMap<>();
    final Map<String, Set<String>> donors = new HashMap<>();
    private int nextId = 1000;

    private Store(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
    }

    /** Reads stubs/server/seed.json from the project root (the working directory). */
    static Store load(String base) throws IOException {
        Path file = Paths.get("stubs", "server", "seed.json");
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(SERVER, base);
        return new Store(base, new JsonParser().parse(text).getAsJsonObject());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ------------------------------------------------------------------ seed access

    JsonArray list(String kind) {
        JsonElement e = seed.get(kind);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    List<JsonObject> items(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(kind)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The seed item of a kind with this id, or a failure. */
    JsonObject item(String kind, String id, String what) {
        for (JsonObject o : items(kind)) if (str(o, "id").equals(id)) return o;
        throw ServerStub.fail(what + "不存在");
    }

    int rule(String name, int dflt) {
        JsonObject rules = seed.getAsJsonObject("rules");
        return rules != null && rules.has(name) ? rules.get(name).getAsInt() : dflt;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ------------------------------------------------------------------ users and sessions

    User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byId(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    /** Starts a new session for the user; the previous token stops working. */
    String login(User u) {
        if (u.token != null) sessions.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.token, u);
        return u.token;
    }

    /** The user whose current session this token is, or null. */
    User session(String token) {
        return sessions.get(token);
    }

    /** The user registered with this phone, or null, for tests. */
    public User user(String phone) {
        return byPhone(phone);
    }

    /** The code last texted to this phone, for tests. */
    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Texts a fresh 6-digit code to the phone (printed, as the phone would show it). */
    Sms text(String phone) {
        Sms s = new Sms();
        s.id = UUID.randomUUID().toString().replace("-", "");
        s.phone = phone;
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        s.time = System.currentTimeMillis();
        lastSms.put(phone, s.code);
        System.out.println("SMS to " + phone + ": " + s.code);
        return s;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ files

    /** Keeps an object put through the storage API under its path; returns its MD5 (the ETag). */
    String putObject(String path, byte[] bytes) {
        synchronized (this) {
            files.put(path, bytes);
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] file(String path) {
        synchronized (this) {
            return files.get(path);
        }
    }

    /** The operator publishes a file under the base URL (e.g. the seed's files/xuexidada.apk); for tests. */
    public void publish(String path, byte[] bytes) {
        synchronized (this) {
            files.put(path, bytes);
        }
    }

    /** The operator releases a version (seed "version"), forced ("0") or not; for tests. */
    public void release(String version, String forceFlag) {
        synchronized (this) {
            seed.getAsJsonObject("version").addProperty("version", version);
            seed.getAsJsonObject("version").addProperty("forceFlag", forceFlag);
        }
    }

    /** The operator takes a course off the shelf (only status 0 is listed); for tests. */
    public void withdraw(String courseId) {
        synchronized (this) {
            item("courses", courseId, "课程").addProperty("status", 1);
        }
    }

    // ------------------------------------------------------------------ records

    static final class Sms {
        String id;
        String phone;
        String code;
        long time;
        boolean verified;
    }

    /** One registered user and everything kept for them. */
    public static final class User {
        String id;
        String phone;
        /** Lower-case MD5 of the password. */
        String password;
        String token;
        /** Id of the user who recommended this one, if any. */
        String recommender;
        String realName = "";
        String nickname = "";
        String gender = "";
        String birthday = "";
        String area = "";
        String city = "";
        String avatar = "";
        int schoolId;
        String schoolClass = "";
        int level;
        int jifen;
        int beans;
        int resignCards;
        /** Days signed in, "yyyy-MM-dd". */
        final Set<String> signDays = new LinkedHashSet<>();
        final List<com.velvorix.nsk.model.user.Address> addresses = new ArrayList<>();
        final List<com.velvorix.nsk.model.mall.BankCard> bankCards = new ArrayList<>();
        /** Points and wisdom-bean ledgers, oldest first. */
        final List<JsonObject> jifenLog = new ArrayList<>();
        final List<JsonObject> beanLog = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final Set<String> collected = new LinkedHashSet<>();
        final Set<String> bought = new LinkedHashSet<>();
        final List<JsonObject> diaries = new ArrayList<>();
        final List<JsonObject> jobs = new ArrayList<>();
        /** Chapters read per book id. */
        final Map<String, Set<String>> chaptersRead = new HashMap<>();
        /** Homework days "yyyy-MM-dd" with what was handed in. */
        final Map<String, JsonObject> homework = new LinkedHashMap<>();
        String feedback = "";

        public String id() {
            return id;
        }

        public int jifen() {
            return jifen;
        }

        public int beans() {
            return beans;
        }
    }
}
