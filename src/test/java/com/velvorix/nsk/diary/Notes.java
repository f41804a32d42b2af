package com.velvorix.nsk.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowDialog;

import server.ServerStub;

/** Test support for the diary and job screens: a logged-in user, server calls, rows and files. */
final class Notes {
    static final String PASSWORD = "abc123";

    private Notes() {
    }

    /** Registers the phone on the server through its own API and logs in through UserRepository. */
    static UserInfo login(Context app, String phone) throws IOException {
        UserRepository users = UserRepository.getInstance(app);
        users.logout();
        call("GET", "openRegister/sendSmsCode?phone=" + phone + "&type=1", null, null);
        call("GET", "openRegister/register?phone=" + phone + "&password=" + PASSWORD + "&code="
                + ServerStub.state().lastSmsCode(phone), null, null);
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(PASSWORD);
        request.setDeviceId("test-device");
        final AtomicReference<Object> result = new AtomicReference<>();
        users.login(request, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                result.set(info);
            }

            @Override
            public void onError(String code, Throwable e) {
                result.set(e);
            }
        });
        Screens.waitFor(() -> result.get() != null);
        if (!(result.get() instanceof UserInfo)) throw new AssertionError("login failed: " + result.get());
        return (UserInfo) result.get();
    }

    /** An HTTP call to the server replacement (path relative to its base URL or a full URL). */
    static String call(String method, String path, String token, String json) throws IOException {
        return new String(bytes(method, path, token, json), StandardCharsets.UTF_8);
    }

    static byte[] bytes(String method, String path, String token, String json) throws IOException {
        URL url = new URL(path.startsWith("http") ? path : ServerStub.baseUrl() + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) throw new IOException(method + " " + url + ": " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Clicks row i of a list once it is laid out. */
    static void clickRow(RecyclerView list, int i) {
        Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the button put on the right of a screen's toolbar (e.g. "发表", "完成"). */
    static void save(android.app.Activity screen) {
        screen.findViewById(R.id.layout_bar_right).findViewById(R.id.btn_right).performClick();
    }

    /** The dialog shown last (e.g. the media picker or a confirmation). */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A small JPEG in the app's files, as a photo on the device. */
    static File photo(Context app, String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
