/*
 * Drives a login through the login screen, has the same account log in again by posting straight
 * to the server stub, then starts a video's heartbeat. It checks that the app then ends the
 * session: the user is cleared, the forced-sync flag is set, a token.timeout broadcast goes out
 * and an alert is shown. The alert's negative button must open the login screen with the password
 * already filled, and logging in from there must give a token different from the first.
 */
package com.velvorix.nsk.account;

import static com.velvorix.nsk.Accounts.PASSWORD;
import static com.velvorix.nsk.Accounts.post;
import static com.velvorix.nsk.Accounts.register;
import static com.velvorix.nsk.Accounts.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.repository.HeartBeatManager;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MySettingActivity;
import com.velvorix.nsk.util.extra.VideoPlayCallback;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The heartbeat while a video plays, HTTP 300 ending the session. */
public class SessionTest extends AccountBase {

    @After
    public void stopHeartbeat() {
        // Runs after each test so the player callback hears that playback ended, the counterpart
        // of the onPrepared call the test uses to start the heartbeat.
        new VideoPlayCallback().onAutoComplete("");
    }

    private LoginActivity loginThroughScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_login));
        // Success is detected by waiting for the login screen to finish; it stays open while the
        // server rejects the credentials.
        assertTrue(Screens.waitFor(login::isFinishing));
        return login;
    }

    @Test
    public void loginElsewhereEndsTheSessionAtTheNextHeartbeat() throws Exception {
        register(PHONE);
        loginThroughScreen();
        // Kept so the end of the test can prove that logging in again gives a fresh token.
        String token = users().getUser().getToken();
        Robolectric.buildActivity(MySettingActivity.class).setup();

        // the same account logs in on another device
        post("user/getUserLoginNew", "{\"loginName\":\"" + PHONE + "\",\"loginPassword\":\"" + PASSWORD + "\"}");
        // the player is prepared: the heartbeat starts and its reply is HTTP 300
        new VideoPlayCallback().onPrepared("video");
        // Both conditions are awaited together. The stub answers user/loginListen with HTTP 300
        // once the request's token no longer maps to a session, and this test relies on the second
        // login having replaced that session.
        assertTrue(Screens.waitFor(() -> users().getUser() == null && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertTrue(UserRepository.forceSync);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "token.timeout".equals(i.getAction())));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其他设备登录，已被迫下线", ((TextView) d.findViewById(android.R.id.message)).getText().toString());

        // The negative button is the one expected to lead back to the login screen, which the next
        // three lines check.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent i = next();
        assertEquals(LoginActivity.class.getName(), name(i));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
        click(again.findViewById(R.id.btn_login));
        assertTrue(Screens.waitFor(again::isFinishing));
        assertNotNull(users().getUser());
        assertTrue(!token.equals(users().getUser().getToken()));
    }
}
