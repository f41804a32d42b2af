package com.velvorix.nsk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.params.user.RegisterRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import server.ServerStub;

/** Test users, signed up and logged in through the app's UserRepository, and calls to the server's HTTP API as them. */
public final class Accounts {
    /**
     * Eight letters and digits, within the 6-16 letter-or-digit rule the login screen enforces.
     */
    public static final String PASSWORD = "abc12345";

    private Accounts() {
    }

    public static UserRepository users() {
        return UserRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Registers the phone with PASSWORD through the app's repository (the SMS code as the phone shows it). */
    public static void register(String phone) {
        AtomicReference<SmsTicket> ticket = new AtomicReference<>();
        // The ticket arrives asynchronously and is only delivered while waitFor runs the main
        // looper.
        users().getSmsTicket(new SendCodeRequest(1, phone), ticket::set);
        assertTrue("SMS ticket", Screens.waitFor(() -> ticket.get() != null));
        RegisterRequest r = new RegisterRequest();
        r.setPhone(phone);
        r.setPassword(PASSWORD);
        r.setTicketId(ticket.get().getTicketId());
        // The code comes from the server replacement's state. Once the ticket has arrived, the
        // send has reached it, so this is the code just texted.
        r.setCode(ServerStub.state().lastSmsCode(phone));
        AtomicBoolean done = new AtomicBoolean();
        // Done is set whatever the result, so a refused registration only shows up later, at
        // login.
        users().register(r, result -> done.set(true));
        assertTrue("registered", Screens.waitFor(done::get));
    }

    /**
     * Registers the phone as recommended by the user of recommendPhone, through the server's HTTP API
     * (the app's RegisterRequest has no recommender).
     */
    public static void registerRecommended(String phone, String recommendPhone) {
        // Values go into the JSON without escaping, so phones must hold no quotes or backslashes.
        post("openRegister/sendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":1}");
        // The code read here is the one texted by the call above, because post returns only after
        // the server has answered.
        post("openRegister/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\",\"code\":\""
                + ServerStub.state().lastSmsCode(phone) + "\",\"recommendPhone\":\"" + recommendPhone + "\"}");
    }

    /** Sends the login through UserRepository; its answer, the user or the failure, comes while the main looper runs. */
    public static AtomicReference<Object> startLogin(String phone, String password) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(password);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both outcomes land in one reference, and callers tell them apart by type: a UserInfo or
        // a Throwable.
        users().login(request, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                answer.set(result);
            }

            @Override
            public void onFailure(String code, Throwable e) {
                answer.set(e);
            }
        });
        return answer;
    }

    /** Logs in through UserRepository; null when the server refuses. */
    public static UserInfo login(String phone, String password) {
        AtomicReference<Object> answer = startLogin(phone, password);
        assertTrue("login answer", Screens.waitFor(() -> answer.get() != null));
        return answer.get() instanceof UserInfo ? (UserInfo) answer.get() : null;
    }

    /** Registers the phone and logs it in through the app. */
    public static UserInfo registerAndLogin(String phone) {
        register(phone);
        UserInfo user = login(phone, PASSWORD);
        assertNotNull("login", user);
        return user;
    }

    /** A call to the server's HTTP API as the logged-in user (if any); fails unless it succeeds. */
    public static JsonObject post(String path, String json) {
        try {
            // Goes straight to the server replacement, outside the app's network code. Only the
            // user's token is taken from the app.
            HttpURLConnection c = (HttpURLConnection) new URL(ServerStub.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            UserInfo user = users().getUser();
            // Without a logged-in user the call goes without a token.
            if (user != null) c.setRequestProperty("token", user.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on HTTP error statuses, which ends as an AssertionError. A 200
            // answer with success false fails the assertion below instead.
            try (InputStream in = c.getInputStream()) {
                JsonObject o = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // The message carries the whole answer, so a refusal shows the server's reason.
                assertTrue(path + ": " + o, o.get("success").getAsBoolean());
                return o;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server serves at this URL (a page, an uploaded image). */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
