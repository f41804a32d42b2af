package com.velvorix.nsk.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;

/** The account screens' tests: one phone, and the app-wide SMS countdown run out after each test. */
public abstract class AccountBase extends ServerTest {
    static final String PHONE = "13800138000";

    @After
    public void endCountdown() {
        // the SMS countdown is one for the whole app: let it run out before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** The next activity some screen started, waiting for it while the server answers. */
    Intent next() {
        AtomicReference<Intent> i = new AtomicReference<>();
        // Each pass takes one intent off the queue, so the first one started is returned and later
        // ones stay.
        Screens.waitFor(() -> {
            i.set(shadowOf(app).getNextStartedActivity());
            return i.get() != null;
        });
        // Null when nothing started within ten seconds, which the refusal tests rely on.
        return i.get();
    }

    static String name(Intent i) {
        // An intent without a component is named by its action, and null stays null so callers can
        // assert it.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }
}
