// Stand-in for the app's server, which can't be had here: an in-process HTTP server that answers the
// app's UserApi and MyCardApi calls from in-memory state and the operator's seed file (seed.json).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the server and dispatches each request to the handler of its path. Handlers
 * return the envelope's data; {@link Fail} makes a failed envelope and {@link Kicked} the HTTP 300
 * that tells the app its session was ended by a newer login.
 */
public final class ServerStub {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer http;
    private static ExecutorService pool;
    private static Store store;
    private static String base;
    private static String prefix;
    private static final Map<String, Handler> routes = new HashMap<>();

    static {
        AccountApi.register(routes);
        ContentApi.register(routes);
        CourseApi.register(routes);
        MallApi.register(routes);
        HomeworkApi.register(routes);
        OnlineCourseApi.register(routes);
    }

    private ServerStub() {
    }

    /**
     * Binds the host and port of baseUrl (the app's api_domain; port 0 picks a free one) and serves
     * under its path. Returns the port bound.
     */
    public static synchronized int start(String baseUrl) throws IOException {
        if (http != null) return http.getAddress().getPort();
        URI uri = URI.create(baseUrl);
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        prefix = path.endsWith("/") ? path : path + "/";
        HttpServer server = bind(new InetSocketAddress(uri.getHost(), Math.max(uri.getPort(), 0)));
        int port = server.getAddress().getPort();
        base = uri.getScheme() + "://" + uri.getHost() + ":" + port + prefix;
        store = Store.load(base);
        server.createContext(prefix, ServerStub::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "server-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        http = server;
        return port;
    }

    /** Another test run on this machine may hold the port for a while: wait for it, up to five minutes. */
    private static HttpServer bind(InetSocketAddress address) throws IOException {
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                return HttpServer.create(address, 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdown();
            http = null;
        }
    }

    /** The base URL actually served, ending in "/". */
    public static String baseUrl() {
        return base;
    }

    /** The server's state, for tests (e.g. the last SMS code sent to a phone). */
    public static Store state() {
        return store;
    }

    // ------------------------------------------------------------------ dispatch

    interface Handler {
        Object handle(Req r);
    }

    /** A failed envelope: success false with this retCode and retInfo. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** The request carried a token that is no longer the user's session. */
    static final class Kicked extends RuntimeException {
    }

    static Fail fail(String info) {
        return new Fail("1", info);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(prefix.length());
            Req r = new Req(ex, path);
            if (path.startsWith(Store.FILES)) {
                byte[] bytes = store.file(path);
                if (bytes == null) send(ex, 404, null, new byte[0]);
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
                return;
            }
            if (path.startsWith(Store.IMAGES)) {
                send(ex, 200, "image/png", Images.png(path));
                return;
            }
            // Object storage (the app's OSS client, path-style bucket/key): a PUT keeps the body under
            // its path, a GET of that path (any query, e.g. an image style, is ignored) serves it back.
            if (r.method.equals("PUT")) {
                String etag = store.putObject(path, r.raw);
                ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", etag);
                send(ex, 200, null, new byte[0]);
                return;
            }
            if (store.file(path) != null) {
                send(ex, 200, "application/octet-stream", store.file(path));
                return;
            }
            // the pages the app links (R.string.user_agreement, activity_shop_url, share_url and
            // show_schools_url) are the seed's pages/agreement, shop, share and schools
            if (path.matches("(agreement|shop|share|schools)\\.html"))
                path = ContentApi.PAGES + "pages/" + path.replace(".html", "");
            if (path.startsWith(ContentApi.PAGES)) {
                byte[] html = ContentApi.page(path);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, null, new byte[0]);
                return;
            }
            JsonObject env = new JsonObject();
            try {
                JsonElement data;
                synchronized (store) {
                    Object o = h.handle(r);
                    data = o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
                }
                env.addProperty("success", true);
                env.addProperty("retCode", "0");
                env.addProperty("retInfo", "");
                env.add("data", data);
            } catch (Kicked k) {
                send(ex, 300, null, new byte[0]);
                return;
            } catch (Fail f) {
                env.addProperty("success", false);
                env.addProperty("retCode", f.code);
                env.addProperty("retInfo", f.getMessage());
                env.add("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, null, new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ------------------------------------------------------------------ request

    /** One request: its query or form parameters, JSON body and token. */
    static final class Req {
        final String path;
        final String method;
        final String token;
        final byte[] raw;
        private final Map<String, String> query = new HashMap<>();
        private JsonObject body;

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            this.method = ex.getRequestMethod();
            this.token = ex.getRequestHeaders().getFirst("token");
            pairs(ex.getRequestURI().getRawQuery());
            raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                pairs(new String(raw, StandardCharsets.UTF_8));
        }

        /** Reads "k=v&k2=v2" (a query or a form body) into the parameters. */
        private void pairs(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        /** A query parameter or, failing that, a body field, as text ("" when absent). */
        String s(String name) {
            String v = query.get(name);
            if (v != null) return v;
            JsonElement e = body().get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of several names that is present. */
        String any(String... names) {
            for (String n : names) {
                String v = s(n);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        int i(String name, int dflt) {
            String v = s(name);
            try {
                return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + name);
            }
        }

        /** Text that must be given. */
        String need(String name, String what) {
            String v = s(name);
            if (v.trim().isEmpty()) throw fail("请输入" + what);
            return v.trim();
        }

        JsonObject body() {
            if (body == null) {
                body = new JsonObject();
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    if (text.startsWith("{")) body = new JsonParser().parse(text).getAsJsonObject();
                } catch (JsonParseException e) {
                    throw fail("请求格式错误");
                }
            }
            return body;
        }

        /** The logged-in user; no token fails, a token that is not the user's session is kicked. */
        Store.User user() {
            if (token == null || token.isEmpty()) throw new Fail("401", "请先登录");
            Store.User u = store.session(token);
            if (u == null) throw new Kicked();
            return u;
        }

        /** The logged-in user, or null for a guest (public endpoints). */
        Store.User userOrNull() {
            return token == null ? null : store.session(token);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A seed or stored record read as one of the app's model classes (unknown names drop out). */
    static <T> T as(JsonElement o, Class<T> type) {
        return GSON.fromJson(o, type);
    }

    static <T> List<T> all(List<JsonObject> list, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (JsonObject o : list) out.add(as(o, type));
        return out;
    }

    // ------------------------------------------------------------------ paging

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static int pageCount(List<?> all, int size) {
        return Math.max(1, (all.size() + size - 1) / size);
    }

    /** Newest first. */
    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
