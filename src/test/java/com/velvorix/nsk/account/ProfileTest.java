/*
 * Drives the profile-editing screens under Robolectric and checks both what each screen reports
 * and what a fresh login returns afterwards. stepTwo walks the first change-phone screen, which
 * must confirm the current number, and hands the intent it started to the second screen; both
 * change-phone tests continue from there. The name and school-class tests share save and error.
 * Each test first registers and logs in PHONE.
 */
package com.velvorix.nsk.account;

import static com.velvorix.nsk.Accounts.PASSWORD;
import static com.velvorix.nsk.Accounts.login;
import static com.velvorix.nsk.Accounts.registerAndLogin;
import static com.velvorix.nsk.Accounts.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.ChangeNameActivity;
import com.velvorix.nsk.ui.activity.ChangePhoneStepOneActivity;
import com.velvorix.nsk.ui.activity.ChangePhoneStepTwoActivity;
import com.velvorix.nsk.ui.activity.ChangeSchoolAndClassActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ServerStub;

/** Change phone in two steps, change display name, change school and class. */
public class ProfileTest extends AccountBase {
    /**
     * The number the phone is changed to; it must differ from PHONE, since step two refuses the
     * number already on the account.
     */
    static final String NEW_PHONE = "13911112222";

    /**
     * Returns step two only after step one has rejected a wrong old number and accepted PHONE; the
     * started intent is reused so step two receives whatever extras step one put on it.
     */
    private ChangePhoneStepTwoActivity stepTwo() {
        ChangePhoneStepOneActivity one = Robolectric.buildActivity(ChangePhoneStepOneActivity.class).setup().get();
        // Step one shows the current number with its middle four digits masked, so this assertion
        // ties the test to the number behind PHONE.
        assertEquals("138****8000", ((TextView) one.findViewById(R.id.txt_old_phone)).getText().toString());
        ((EditText) one.findViewById(R.id.et_old_phone)).setText("13800138001");
        click(one.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.err_txt_input_phone_no_match), toast());
        ((EditText) one.findViewById(R.id.et_old_phone)).setText(PHONE);
        click(one.findViewById(R.id.btn_submit));
        Intent i = next();
        assertEquals(ChangePhoneStepTwoActivity.class.getName(), name(i));
        return Robolectric.buildActivity(ChangePhoneStepTwoActivity.class, i).setup().get();
    }

    @Test
    public void changePhoneThenLoginAgain() {
        registerAndLogin(PHONE);
        ChangePhoneStepTwoActivity two = stepTwo();
        ((EditText) two.findViewById(R.id.et_new_phone)).setText(NEW_PHONE);
        click(two.findViewById(R.id.btn_get_code));
        // The code is sent asynchronously; the test reads back the last code the server recorded
        // for NEW_PHONE instead of knowing it in advance.
        assertTrue(Screens.waitFor(() -> ServerStub.state().lastSmsCode(NEW_PHONE) != null));
        ((EditText) two.findViewById(R.id.et_code)).setText(ServerStub.state().lastSmsCode(NEW_PHONE));
        click(two.findViewById(R.id.btn_submit));
        // A successful change finishes step two, opens the login screen, clears the local user and
        // stores the new number as the saved login name.
        assertTrue(Screens.waitFor(two::isFinishing));
        assertEquals(LoginActivity.class.getName(), name(next()));
        assertNull(users().getUser());
        assertEquals(NEW_PHONE, SPUtils.getInstance().getString("login_name"));
        // Server-side check: the old number no longer logs in, while the new one does with the
        // unchanged password.
        assertNull(login(PHONE, PASSWORD));
        assertNotNull(login(NEW_PHONE, PASSWORD));
    }

    @Test
    public void changePhoneRefusesSamePhoneAndWrongCode() {
        registerAndLogin(PHONE);
        ChangePhoneStepTwoActivity two = stepTwo();
        ((EditText) two.findViewById(R.id.et_new_phone)).setText(PHONE);
        click(two.findViewById(R.id.btn_get_code));
        // Asking for a code for the number already on the account is refused at once with
        // err_txt_input_phone_two_try.
        assertEquals(app.getString(R.string.err_txt_input_phone_two_try), toast());

        ((EditText) two.findViewById(R.id.et_new_phone)).setText(NEW_PHONE);
        click(two.findViewById(R.id.btn_get_code));
        assertTrue(Screens.waitFor(() -> ServerStub.state().lastSmsCode(NEW_PHONE) != null));
        String code = ServerStub.state().lastSmsCode(NEW_PHONE);
        ((EditText) two.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(two.findViewById(R.id.btn_submit));
        assertTrue(Screens.waitFor(() -> "验证码错误".equals(toast())));
        // A wrong code keeps the screen open and leaves the account's phone unchanged.
        assertFalse(two.isFinishing());
        assertEquals(PHONE, users().getUser().getPhone());
    }

    /**
     * Both the name and the school-class screens take input in et_name and save with btn_right, so
     * one helper serves both.
     */
    private void save(android.app.Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_name)).setText(text);
        Button save = a.findViewById(R.id.btn_right);
        click(save);
    }

    private static String error(android.app.Activity a) {
        CharSequence e = ((TextInputLayout) a.findViewById(R.id.layout_input)).getError();
        // Returns an empty string when no error is set, so the comparisons never meet null.
        return e == null ? "" : e.toString();
    }

    @Test
    public void changeNameWithItsRules() {
        registerAndLogin(PHONE);
        ChangeNameActivity a = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        save(a, "");
        assertEquals(app.getString(R.string.activity_change_name_none), error(a));
        // One character and the three Latin letters of Tom are both rejected with the too-long
        // message, while the three Chinese characters below are accepted; the test pins only these
        // outcomes.
        save(a, "张");
        assertEquals(app.getString(R.string.err_txt_name_too_long), error(a));
        save(a, "Tom");
        assertEquals(app.getString(R.string.err_txt_name_too_long), error(a));
        save(a, "张小明");
        assertTrue(Screens.waitFor(a::isFinishing));
        assertEquals("张小明", users().getUser().getName());
        // saved on the server: a fresh login brings it back
        users().logout();
        assertEquals("张小明", login(PHONE, PASSWORD).getName());
    }

    @Test
    public void changeSchoolAndClassWithItsRules() {
        registerAndLogin(PHONE);
        ChangeSchoolAndClassActivity a = Robolectric.buildActivity(ChangeSchoolAndClassActivity.class).setup().get();
        save(a, "");
        assertEquals(app.getString(R.string.activity_change_school_class_none), error(a));
        // One character is rejected with the class-too-long message; the longer school and class
        // text below is accepted.
        save(a, "一");
        assertEquals(app.getString(R.string.err_txt_input_class_too_long), error(a));
        save(a, "实验小学三年级二班");
        assertTrue(Screens.waitFor(a::isFinishing));
        assertEquals("实验小学三年级二班", users().getUser().getSchoolClass());
        // Logging out before logging in again makes the final check read what the server stored
        // rather than the cached user.
        users().logout();
        assertEquals("实验小学三年级二班", login(PHONE, PASSWORD).getSchoolClass());
    }
}
