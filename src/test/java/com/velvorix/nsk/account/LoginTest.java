/*
 * Drives login and registration through the real activities against the server replacement, using
 * the phone from AccountBase. One test registers on the sign-in screen with the code the server
 * recorded, then logs in on a fresh login screen. It checks that the user is held by the
 * repository, in the object store and in preferences. The other two tests register through
 * Accounts first and then give bad input. Each refusal must show its exact Chinese toast and leave
 * the screen open.
 */
package com.velvorix.nsk.account;

import static com.velvorix.nsk.Accounts.PASSWORD;
import static com.velvorix.nsk.Accounts.register;
import static com.velvorix.nsk.Accounts.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.util.extra.ObjectFileStore;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.SigninActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ServerStub;

/** Log in and register, from the login screen. */
public class LoginTest extends AccountBase {

    @Test
    public void registerThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The started activity is read from the login activity's own shadow rather than through
        // ServerTest.next.
        login.findViewById(R.id.txt_signin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), next.getComponent().getClassName());

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, next).setup().get();
        ((EditText) signin.findViewById(R.id.et_phone)).setText(PHONE);
        signin.findViewById(R.id.txt_get_code).performClick();
        // The code is read from the server replacement only after the button shows its countdown;
        // read earlier, lastSmsCode might not yet hold a code for this phone.
        assertTrue(Screens.waitFor(() -> ((TextView) signin.findViewById(R.id.txt_get_code)).getText().toString().contains("秒")));
        ((EditText) signin.findViewById(R.id.et_code)).setText(ServerStub.state().lastSmsCode(PHONE));
        ((EditText) signin.findViewById(R.id.et_pwd)).setText(PASSWORD);
        Button btn = signin.findViewById(R.id.btn_signin);
        assertTrue(btn.isEnabled());
        btn.performClick();
        assertTrue(Screens.waitFor(signin::isFinishing));
        // Broadcasts are recorded on the application shadow, so the register success is found by
        // its action among every broadcast sent so far.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "user.register.success".equals(i.getAction())));

        // back on a fresh login screen the new phone is filled in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test never typed the phone here; the fresh login screen fills in the registered
        // phone on its own.
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) again.findViewById(R.id.et_pwd)).setText(PASSWORD);
        again.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(again::isFinishing));
        assertNotNull(users().getUser());
        assertEquals(PHONE, users().getUser().getPhone());
        // kept for the next start of the app
        assertEquals(PHONE, ObjectFileStore.loadObject("uman/user", UserInfo.class).getPhone());
        // The typed password must come back unchanged from the default SPUtils store under
        // login_pwd.
        assertEquals(PASSWORD, SPUtils.getInstance().getString("login_pwd"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "user.login.success".equals(i.getAction())));
    }

    @Test
    public void wrongPasswordAndBadInputAreRefused() {
        register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText pwd = login.findViewById(R.id.et_pwd);
        // An empty phone disables the button, so this check reads isEnabled and does not click.
        phone.setText("");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        phone.setText("12345");
        pwd.setText(PASSWORD);
        // click asserts that the button takes the click; the format toasts are read right away,
        // without waiting on the server.
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号格式不正确", toast());

        phone.setText(PHONE);
        pwd.setText("abc");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码为6-16位字母或数字", toast());

        pwd.setText("wrong999");
        click(login.findViewById(R.id.btn_login));
        // The wrong password needs a server round trip, so the toast is awaited; the result of
        // waitFor is ignored, and the next assert reports a timeout with both texts.
        Screens.waitFor(() -> "账号或密码错误".equals(toast()));
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertNull(users().getUser());
    }

    @Test
    public void registerRefusesTakenPhoneMissingOrWrongCodeAndShortPassword() {
        register(PHONE);
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.et_phone)).setText(PHONE);
        click(signin.findViewById(R.id.txt_get_code));
        // A registered phone is refused when a code is requested, before any submit.
        assertTrue(Screens.waitFor(() -> "该手机号已注册".equals(toast())));

        ((EditText) signin.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) signin.findViewById(R.id.et_code)).setText("12345"); // no six-digit code texted can match
        ((EditText) signin.findViewById(R.id.et_pwd)).setText("abc");
        // A three-letter password keeps the button disabled even with phone and code filled.
        assertFalse(signin.findViewById(R.id.btn_signin).isEnabled());
        ((EditText) signin.findViewById(R.id.et_pwd)).setText(PASSWORD);
        click(signin.findViewById(R.id.btn_signin));
        Screens.settle(100);
        // No code was requested for this new phone, so submitting is refused with a request to get
        // one first.
        assertEquals("请先获取验证码", toast());

        // with a code texted, a wrong one is answered as on the forgot-password screen
        click(signin.findViewById(R.id.txt_get_code));
        assertTrue(Screens.waitFor(() -> ((TextView) signin.findViewById(R.id.txt_get_code)).getText().toString().contains("秒")));
        // 12345 is still in the code field, so once a code has been texted the submit is refused
        // as a wrong code.
        click(signin.findViewById(R.id.btn_signin));
        assertTrue(Screens.waitFor(() -> "验证码错误".equals(toast())));
        assertFalse(signin.isFinishing());
    }
}
