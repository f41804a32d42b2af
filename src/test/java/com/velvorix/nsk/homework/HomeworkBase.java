package com.velvorix.nsk.homework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.net.request.ReadRecordRequest;
import com.velvorix.nsk.params.homework.SubmitRequest;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.ui.calendar.CalendarDay;
import com.velvorix.nsk.ui.calendar.CalendarUtils;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** Starts the server replacement for each test, logs out, and signs a user up and in. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeworkBase {
    static final String PASSWORD = "abc12345";

    Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServerStub.start(app.getString(R.string.api_domain));
        UserRepository.getInstance(app).logout();
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks through a posted runnable; let it run before this looper goes
        shadowOf(Looper.getMainLooper()).idle();
        ServerStub.stop();
    }

    /** Registers the phone through the server's HTTP API and logs it in through UserRepository. */
    UserInfo signIn(String phone) throws Exception {
        post("openRegister/sendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":1}");
        String code = ServerStub.state().lastSmsCode(phone);
        post("openRegister/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\",\"code\":\"" + code + "\"}");
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(PASSWORD);
        AtomicReference<UserInfo> user = new AtomicReference<>();
        UserRepository.getInstance(app).login(request, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                user.set(result);
            }
        });
        assertTrue("login", Screens.waitFor(() -> user.get() != null));
        return user.get();
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerStub.baseUrl() + path).openConnection();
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

    /** The row view at this adapter position, once the list has laid it out. */
    static View row(RecyclerView rv, int position) {
        assertTrue("row " + position, Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands in a poem through the app's repository. */
    void handInPoem(String title, String content) {
        HomeworkRepository.getInstance(app).submitHomework(new SubmitRequest(title, content), handedIn("poem"));
        assertTrue(Screens.waitFor(() -> !waiting));
    }

    /** Hands in three idioms ("a,b,c") through the app's repository. */
    void handInIdioms(String content) {
        HomeworkRepository.getInstance(app).submitHomework(new SubmitRequest(content), handedIn("idioms"));
        assertTrue(Screens.waitFor(() -> !waiting));
    }

    /** Hands in a chapter read through the app's repository. */
    void handInReading(String bookId, String chapterId) {
        ReadRecordRequest read = new ReadRecordRequest();
        read.setBookId(bookId);
        read.setChapterContent(chapterId);
        HomeworkRepository.getInstance(app).loadHundredDayStats(read, handedIn("reading"));
        assertTrue(Screens.waitFor(() -> !waiting));
    }

    private boolean waiting;

    private ResultCallback<HundredDayStats> handedIn(String what) {
        waiting = true;
        return new ResultCallback<HundredDayStats>() {
            @Override
            public void onSuccess(HundredDayStats result) {
                waiting = false;
            }

            @Override
            public void onError(String code, Throwable e) {
                throw new AssertionError(what + ": " + e.getMessage());
            }
        };
    }

    /** The cell of this day on the calendar page shown (this month on a fresh calendar). */
    static View dayCell(Activity screen, int day) {
        CalendarDay calendar = screen.findViewById(R.id.cd);
        assertTrue(Screens.waitFor(() -> calendar.findViewWithTag(1024) != null));
        RecyclerView page = (RecyclerView) calendar.findViewWithTag(1024);
        Calendar now = Calendar.getInstance();
        int first = CalendarUtils.getWeekdayIndex(CalendarUtils.getFirstDayOfMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        return row(page, first + day - 1);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
