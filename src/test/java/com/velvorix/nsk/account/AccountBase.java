package com.velvorix.nsk.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.params.user.RegisterRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** Starts the server replacement for each test, logs out, and signs users up through the app's own repository. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountBase {
    static final String PHONE = "13800138000";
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
        // the SMS countdown is one for the whole app: let it run out before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerStub.stop();
    }

    UserRepository users() {
        return UserRepository.getInstance(app);
    }

    /** Registers the phone with the password through the app's repository (SMS code as the phone shows it). */
    void register(String phone, String password) {
        AtomicReference<SmsTicket> ticket = new AtomicReference<>();
        users().getSmsTicket(new SendCodeRequest(1, phone), new ResultCallback<SmsTicket>() {
            @Override
            public void onSuccess(SmsTicket result) {
                ticket.set(result);
            }
        });
        assertTrue(Screens.waitFor(() -> ticket.get() != null));
        RegisterRequest r = new RegisterRequest();
        r.setPhone(phone);
        r.setPassword(password);
        r.setTicketId(ticket.get().getTicketId());
        r.setCode(ServerStub.state().lastSmsCode(phone));
        AtomicReference<Boolean> done = new AtomicReference<>();
        users().updatePrivacy(r, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                done.set(true);
            }
        });
        assertTrue(Screens.waitFor(() -> done.get() != null));
    }

    /** Registers and logs in through the app's repository. */
    UserInfo signIn(String phone, String password) {
        register(phone, password);
        UserInfo u = login(phone, password);
        assertTrue(u != null);
        return u;
    }

    /** Logs in through the app's repository; null when the server refuses. */
    UserInfo login(String phone, String password) {
        LoginRequest l = new LoginRequest();
        l.setPhone(phone);
        l.setPassword(password);
        l.setDeviceId("");
        AtomicReference<Object> answer = new AtomicReference<>();
        users().login(l, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                answer.set(result);
            }

            @Override
            public void onFailure(String code, Throwable e) {
                answer.set(e);
            }
        });
        assertTrue(Screens.waitFor(() -> answer.get() != null));
        return answer.get() instanceof UserInfo ? (UserInfo) answer.get() : null;
    }

    /** Clicks after the main looper ran, as ButterKnife ignores a second click before the next frame. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The next activity some screen started, waiting for it while the server answers. */
    Intent next() {
        AtomicReference<Intent> i = new AtomicReference<>();
        Screens.waitFor(() -> {
            i.set(shadowOf(app).getNextStartedActivity());
            return i.get() != null;
        });
        return i.get();
    }

    static String name(Intent i) {
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
