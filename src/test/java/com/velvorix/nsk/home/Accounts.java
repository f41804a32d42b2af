package com.velvorix.nsk.home;

import static org.junit.Assert.assertTrue;

import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import server.ServerStub;

/** Test accounts: registered through the server's own HTTP API, logged in through UserRepository. */
public final class Accounts {
    public static final String PASSWORD = "abc12345";

    private Accounts() {
    }

    /** Registers the phone on the server (SMS code, then register) and logs it in through the app. */
    public static UserInfo registerAndLogin(String phone) throws IOException {
        register(phone, "");
        return login(phone);
    }

    /** Logs a registered phone in through UserRepository. */
    public static UserInfo login(String phone) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(PASSWORD);
        AtomicReference<UserInfo> user = new AtomicReference<>();
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).login(request, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                user.set(result);
            }

            @Override
            public void onFailure(String message, Throwable cause) {
            }
        });
        assertTrue("login", Screens.waitFor(() -> user.get() != null));
        return user.get();
    }

    /** Registers the phone on the server, recommended by the user of recommendPhone (or nobody). */
    public static void register(String phone, String recommendPhone) throws IOException {
        post("openRegister/sendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":1}", null);
        String code = ServerStub.state().lastSmsCode(phone);
        post("openRegister/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\",\"code\":\""
                + code + "\",\"recommendPhone\":\"" + recommendPhone + "\"}", null);
    }

    /** Logs out whoever an earlier test left logged in. */
    public static void logout() {
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    /** A call to the server's HTTP API as the user of this token (none when null); fails unless it succeeds. */
    public static void post(String path, String json, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerStub.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(path + ": " + body, body.contains("\"success\":true"));
        }
    }
}
