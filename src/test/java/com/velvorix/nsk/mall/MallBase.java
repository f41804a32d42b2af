package com.velvorix.nsk.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** Fresh server for each test, logged out; users are registered through the server's HTTP API and log in through the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallBase {
    Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServerStub.start(app.getString(R.string.api_domain));
        UserRepository.getInstance(app).logout();
        // ButterKnife's click debouncing is one static switch, turned back on by a posted runnable
        // that a test ending early leaves unrun
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        ServerStub.stop();
    }

    /** Registers the phone on the server (100 points, 20 wisdom beans on sign-up) and logs in through the app. */
    UserInfo login(String phone) {
        JsonObject sms = post("openRegister/sendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":1}");
        String ticket = sms.getAsJsonObject("data").get("ticketId").getAsString();
        post("openRegister/register", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\",\"code\":\""
                + ServerStub.state().lastSmsCode(phone) + "\",\"ticketId\":\"" + ticket + "\"}");
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword("secret1");
        final UserInfo[] out = new UserInfo[1];
        UserRepository.getInstance(app).login(request, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                out[0] = user;
            }

            @Override
            public void onFailure(String code, Throwable t) {
                throw new AssertionError("login failed: " + code, t);
            }
        });
        assertTrue("login", Screens.waitFor(() -> out[0] != null));
        return out[0];
    }

    /** A call to the server's own HTTP API as the logged-in user would make it (for setting up a test). */
    static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ServerStub.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            UserInfo user = UserRepository.getInstance(RuntimeEnvironment.getApplication()).getUser();
            if (user != null) c.setRequestProperty("token", user.getToken());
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

    /** Waits until the list shows at least n rows and returns row i (laid out). */
    static View row(RecyclerView list, int n, int i) {
        assertTrue("rows", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                && list.getChildCount() > i));
        return list.getChildAt(i);
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes a second click only after that). */
    static void click(View v) {
        assertTrue("clickable", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean toast(String text) {
        return Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next(Activity a) {
        Intent it = shadowOf(a).getNextStartedActivity();
        assertNotNull("started activity", it);
        return it;
    }
}
