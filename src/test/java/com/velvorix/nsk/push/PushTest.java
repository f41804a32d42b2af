/*
 * Checks how the app binds the logged-in user's push alias and how it handles a received
 * notification. The alias is read back from the preferences the push layer writes, and
 * notifications arrive as JPush's notification-received broadcast. What a push does depends on
 * whether the process counts as in the foreground: then the app shows its own dialog, otherwise a
 * system notification whose content intent opens the app or a linked page.
 */
package com.velvorix.nsk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.app.MyApplication;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.MyWebViewActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseDeatilActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Push alias and pushed notifications, through JPush's stand-in and the app's receiver. */
public class PushTest extends ServerTest {
    @Before
    public void setUp() {
        Screens.waitFor(() -> true);
    }

    /**
     * Null if no alias was ever stored; the tests expect an empty string once it is cleared or
     * could not be set.
     */
    private String boundAlias() {
        return app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void loginBindsPushAliasAndLogoutClearsIt() {
        UserInfo user = Accounts.registerAndLogin("13800000011");
        // The alias is bound asynchronously after login, so the test waits for it; logout then
        // clears it to the empty string.
        assertTrue(Screens.waitFor(() -> user.getAlias().equals(boundAlias())));

        UserRepository.getInstance(app).logout();
        assertTrue(Screens.waitFor(() -> "".equals(boundAlias())));
    }

    /** Logs in while the device is offline, so that no alias can be set, then brings the network back. */
    private UserInfo loginOffline(String phone) {
        Accounts.register(phone);
        // The login is started first and the network cut only afterwards, so the login still
        // completes while setting the alias finds no active network; the saved network info is
        // restored at the end.
        AtomicReference<Object> login = Accounts.startLogin(phone, Accounts.PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(Screens.waitFor(() -> login.get() instanceof UserInfo));
        Screens.settle(200);
        // Restoring the network alone does not set the alias, which is why it is still empty when
        // the next tests begin their checks.
        assertEquals("", boundAlias());
        shadowOf(cm).setActiveNetworkInfo(online);
        return (UserInfo) login.get();
    }

    @Test
    public void aliasIsSetAgainAMinuteAfterATimeout() {
        UserInfo user = loginOffline("13800000012");
        // The retry runs on the main looper's clock: after 59 seconds the alias is still empty,
        // and at 60 it matches the user's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("", boundAlias());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(user.getAlias(), boundAlias());
    }

    @Test
    public void appStartBindsTheAliasOfTheUserItRemembers() {
        UserInfo user = loginOffline("13800000013");
        ((MyApplication) app).onCreate();
        assertTrue(Screens.waitFor(() -> user.getAlias().equals(boundAlias())));
    }

    private void push(String alert, String extra) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // The broadcast carries the package as its category, a notification id, the alert text
        // and, only when given, the extra JSON holding the link.
        push.addCategory(app.getPackageName());
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        push.putExtra(JPushInterface.EXTRA_ALERT, alert);
        if (extra != null) push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(push);
    }

    private void inBackground() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = app.getPackageName();
        // Reports the app's only running process as cached, so a check of running processes finds
        // the app not in the foreground.
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(p));
    }

    @Test
    public void foregroundPushShowsDialogAndItsLinkOpensTheCourse() {
        // With a main screen open and no inBackground call, the push is shown as the app's own
        // dialog instead of a system notification.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(300);
        shadowOf(app).clearNextStartedActivities();

        push("新课程上线", "{\"extralMsg\":\"xxdd://?type=6&id=c1\"}");
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_see) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新课程上线", ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // The see button opens the course from the type-6 link, passing its id c1 with b2m false,
        // and dismisses the dialog.
        dialog.findViewById(R.id.btn_see).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineCourseDeatilActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("id"));
        assertFalse(opened.getBooleanExtra("b2m", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundPushIsASystemNotificationThatOpensTheApp() throws Exception {
        inBackground();
        push("今日作业已布置", null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Screens.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("今日作业已布置", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the notification's content intent is what tapping it does; with no link in the
        // push it opens MainActivity.
        n.contentIntent.send();
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundPushWithAWebLinkOpensThePageBackToMain() throws Exception {
        inBackground();
        // The part before +++ is the page url, and the title and abstract parameters after it
        // become the page title and the share text, as the assertions below show.
        push("暑期阅读计划", "{\"extralMsg\":\"http://example.org/a+++title=阅读&abstract=每天一章\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Screens.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1));
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.org/a", page.getSerializableExtra("url"));
        assertEquals("阅读", page.getSerializableExtra("title"));
        assertTrue(page.getBooleanExtra("share_isOpen", false));
        assertEquals("每天一章", page.getStringExtra("share_content"));
        // b2m is true here, unlike the foreground course link.
        assertTrue(page.getBooleanExtra("b2m", false));
    }
}
