package com.velvorix.nsk.push;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import server.ServerStub;

/** Starts the server; registers users through its HTTP API and logs in through the app's UserRepository. */
final class Accounts {
    private Accounts() {
    }

    /** Starts the server replacement (waiting while another test run holds its port) and logs out. */
    static void startServer() throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                ServerStub.start(RuntimeEnvironment.getApplication().getString(R.string.api_domain));
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    static void register(String phone) {
        JsonObject sms = post("openRegister/sendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":1}");
        String ticket = sms.getAsJsonObject("data").get("ticketId").getAsString();
        String code = ServerStub.state().lastSmsCode(phone);
        post("openRegister/register", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\",\"code\":\"" + code
                + "\",\"ticketId\":\"" + ticket + "\"}");
    }

    /** Sends the login; the answer arrives when the main looper is idled. */
    static UserInfo[] startLogin(String phone) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword("secret1");
        final UserInfo[] out = new UserInfo[1];
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).login(request, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                out[0] = user;
            }

            @Override
            public void onFailure(String code, Throwable t) {
                throw new AssertionError("login failed: " + code, t);
            }
        });
        return out;
    }

    static UserInfo registerAndLogin(String phone) {
        register(phone);
        UserInfo[] out = startLogin(phone);
        if (!Screens.waitFor(() -> out[0] != null)) throw new AssertionError("no login answer");
        return out[0];
    }

    private static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ServerStub.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject o = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!o.get("success").getAsBoolean()) throw new AssertionError(path + ": " + o);
                return o;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
