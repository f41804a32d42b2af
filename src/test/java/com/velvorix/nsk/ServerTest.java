package com.velvorix.nsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** A fresh server replacement and a logged-out app for every test, and the clicks and looks of its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServerStub.start(app.getString(R.string.api_domain));
        // UserRepository is one shared instance, so a user logged in by one test would otherwise
        // carry into the next.
        Accounts.users().logout();
        // ButterKnife's click debouncer is one static switch, turned back on by a runnable it posts;
        // a test that ended before its looper ran it would leave clicks off for the next test
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with no instance.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        ServerStub.stop();
    }

    /** Clicks the view, which must take it, with the main looper run before and after (ButterKnife takes one click per frame). */
    public static void click(View v) {
        // Running the looper first lets a pending re-enable of the debouncer run, so this click is
        // not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown", v.isShown());
        // performClick is false when no listener took the click, so a view without one fails here.
        assertTrue("clickable", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at this adapter position, once the list has laid it out. */
    public static View row(RecyclerView rv, int position) {
        assertTrue("row " + position, Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next activity some screen started, which must be of this class. */
    protected Intent next(Class<?> expected) {
        // Each call takes one intent off the queue, so a second call sees the next one started.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
