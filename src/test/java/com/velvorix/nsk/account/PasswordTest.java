/*
 * Tests forgot password and change password through their activities against the server
 * replacement. stepOne opens step one from the login screen's link, and getCode types a phone and
 * asks for a code. The forgot-password tests reach step two either through the intent step one
 * started or directly, with the phone extra, to check its input rule. The outcome is proved by
 * logging in through Accounts. The old password must fail and the new one succeed, or the old one
 * must still work when the change was refused.
 */
package com.velvorix.nsk.account;

import static com.velvorix.nsk.Accounts.PASSWORD;
import static com.velvorix.nsk.Accounts.login;
import static com.velvorix.nsk.Accounts.register;
import static com.velvorix.nsk.Accounts.registerAndLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.ChangePwdActivity;
import com.velvorix.nsk.ui.activity.ForgetPwdStepOneActivity;
import com.velvorix.nsk.ui.activity.ForgetPwdStepTwoActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ServerStub;

/** Forgot password in two steps, change password. */
public class PasswordTest extends AccountBase {

    private ForgetPwdStepOneActivity stepOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.txt_forget_pwd));
        // next() waits while the looper runs and gives null if nothing started within ten seconds;
        // name then returns null and the equality fails.
        Intent i = next();
        assertEquals(ForgetPwdStepOneActivity.class.getName(), name(i));
        return Robolectric.buildActivity(ForgetPwdStepOneActivity.class, i).setup().get();
    }

    private void getCode(ForgetPwdStepOneActivity one, String phone) {
        ((EditText) one.findViewById(R.id.et_phone)).setText(phone);
        click(one.findViewById(R.id.txt_get_code));
    }

    @Test
    public void forgotPasswordInTwoSteps() {
        register(PHONE);
        ForgetPwdStepOneActivity one = stepOne();
        getCode(one, PHONE);
        // Waiting for the countdown text lets the send reach the server before lastSmsCode reads
        // the code.
        assertTrue(Screens.waitFor(() -> ((TextView) one.findViewById(R.id.txt_get_code)).getText().toString().contains("秒后重新发送")));
        ((EditText) one.findViewById(R.id.et_code)).setText(ServerStub.state().lastSmsCode(PHONE));
        click(one.findViewById(R.id.btn_next));
        Intent i = next();
        assertEquals(ForgetPwdStepTwoActivity.class.getName(), name(i));

        ForgetPwdStepTwoActivity two = Robolectric.buildActivity(ForgetPwdStepTwoActivity.class, i).setup().get();
        ((EditText) two.findViewById(R.id.et_pwd)).setText("newpass88");
        assertTrue(two.findViewById(R.id.btn_register).isEnabled());
        click(two.findViewById(R.id.btn_register));
        assertTrue(Screens.waitFor(two::isFinishing));
        // Step one must be finishing too, so completing step two closes both screens.
        assertTrue(one.isFinishing());
        // login returns null on refusal, so the old password failing and the new one working show
        // the reset reached the server.
        assertNull(login(PHONE, PASSWORD));
        assertNotNull(login(PHONE, "newpass88"));
    }

    @Test
    public void forgotPasswordRefusesUnknownPhoneBadCodeAndShortPassword() {
        register(PHONE);
        ForgetPwdStepOneActivity one = stepOne();
        getCode(one, "13900001111");
        assertTrue(Screens.waitFor(() -> "该手机号未注册".equals(toast())));
        // Next before a code was sent asks for one
        ((EditText) one.findViewById(R.id.et_code)).setText("123456");
        // A six-digit code alone enables the button; the code that was never sent is caught only
        // on click.
        assertTrue(one.findViewById(R.id.btn_next).isEnabled());
        click(one.findViewById(R.id.btn_next));
        assertEquals(app.getString(R.string.txt_get_verification_code), toast());

        getCode(one, PHONE);
        assertTrue(Screens.waitFor(() -> ((TextView) one.findViewById(R.id.txt_get_code)).getText().toString().contains("秒后重新发送")));
        String code = ServerStub.state().lastSmsCode(PHONE);
        ((EditText) one.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(one.findViewById(R.id.btn_next));
        assertTrue(Screens.waitFor(() -> "验证码错误".equals(toast())));
        // next() returns null after its ten-second wait, which shows step one started nothing
        // after the wrong code.
        assertNull(next());

        // Step two is built directly with the phone under stepOneExtraKey, so its password rule is
        // checked without passing step one.
        Intent i = new Intent(app, ForgetPwdStepTwoActivity.class).putExtra(ForgetPwdStepTwoActivity.stepOneExtraKey, PHONE);
        ForgetPwdStepTwoActivity two = Robolectric.buildActivity(ForgetPwdStepTwoActivity.class, i).setup().get();
        ((EditText) two.findViewById(R.id.et_pwd)).setText("abc");
        assertFalse(two.findViewById(R.id.btn_register).isEnabled());
    }

    /**
     * Opens a fresh change-password screen, fills old, new and repeated passwords, and clicks
     * submit; callers check the toast and whether it finishes.
     */
    private ChangePwdActivity changePwd(String old, String neu, String again) {
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.txt_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.txt_new_pwd)).setText(neu);
        ((EditText) a.findViewById(R.id.txt_new_pwd_again)).setText(again);
        click(a.findViewById(R.id.btn_submit));
        return a;
    }

    @Test
    public void changePassword() {
        registerAndLogin(PHONE);
        ChangePwdActivity a = changePwd(PASSWORD, "newpass88", "newpass88");
        assertTrue(Screens.waitFor(a::isFinishing));
        // The success toast is read after the screen finishes, so it must still be the latest
        // toast at that point.
        assertEquals(app.getString(R.string.tip_change_pwd_success), toast());
        assertNull(login(PHONE, PASSWORD));
        assertNotNull(login(PHONE, "newpass88"));
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldPassword() {
        registerAndLogin(PHONE);
        ChangePwdActivity a = changePwd(PASSWORD, "newpass88", "newpass89");
        // The mismatch toast is read right after the click, with no wait.
        assertEquals("两次输入的密码不一致", toast());
        a = changePwd("wrong999", "newpass88", "newpass88");
        // The wrong old password needs a server answer, so the toast is awaited, and the screen
        // must stay open.
        assertTrue(Screens.waitFor(() -> "原密码错误".equals(toast())));
        assertFalse(a.isFinishing());
        // The original password still logs in, so neither refused attempt changed it.
        assertNotNull(login(PHONE, PASSWORD));
    }
}
