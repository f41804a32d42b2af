/*
 * Sends deep links to the app as the broadcast that opening a push produces, and checks which
 * screen the app starts in reply: the homework link depends on being logged in, the homework-day
 * link needs an id, and the live link is re-delivered to an open main screen.
 */
package com.velvorix.nsk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.ui.activity.Homework100DayActivity;
import com.velvorix.nsk.ui.activity.Homework100DayContentDetailActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Deep links xxdd://?type=N as a push's extralMsg hands them to the app's receiver. */
public class DeepLinkTest extends ServerTest {
    @Before
    public void setUp() {
        Screens.waitFor(() -> true);
        // Drops activities recorded before the test, so open sees only what the link starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** What opening a push with this link does (the receiver's HTMLRULE broadcast). */
    private Intent open(String link) {
        Intent i = new Intent("com.zhuoxu.broadcast.HTMLRULE");
        i.putExtra("extralMsg", link);
        app.sendBroadcast(i);
        // If nothing starts, the wait gives up and getNextStartedActivity returns null, which
        // homeworkDayLinkNeedsItsId relies on.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeworkLinkSendsGuestsToLoginAndUsersToTheirHomework() {
        assertEquals(LoginActivity.class.getName(), open("xxdd://?type=3").getComponent().getClassName());
        Accounts.registerAndLogin("13800000021");
        assertEquals(Homework100DayActivity.class.getName(), open("xxdd://?type=3").getComponent().getClassName());
    }

    @Test
    public void homeworkDayLinkNeedsItsId() {
        // Without an id the type-4 link starts nothing; with one, the id is passed on as the extra
        // named id.
        assertNull(open("xxdd://?type=4"));
        Intent i = open("xxdd://?type=4&id=d7");
        assertEquals(Homework100DayContentDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("d7", i.getStringExtra("id"));
    }

    @Test
    public void liveLinkTurnsMainToTheSchoolTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(300);
        // Clears what MainActivity started during its own setup, so the next started activity is
        // the link's.
        shadowOf(app).clearNextStartedActivities();
        Intent i = open("xxdd://?type=5");
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // Robolectric does not route the started intent to the running screen, so it is delivered
        // by hand through newIntent.
        main.newIntent(i);
        assertTrue(Screens.waitFor(() -> ((RadioButton) main.get().findViewById(R.id.rb_school)).isChecked()));
    }
}
