/*
 * Robolectric tests of the donation screens, run against the ServerStub server that ServerTest
 * provides. Each test drives real activities by clicking views. It then builds the next screen
 * from the intent that `next` returns for the expected class, so a click must come before the
 * matching `next`. Shared shadow state links the steps: the latest toast, the latest dialog and
 * the queue of started activities. Balances are checked on the server, not in the UI.
 */
package com.velvorix.nsk.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.app.JPushCustomReceiver;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.ui.activity.DonationResultActivity;
import com.velvorix.nsk.ui.activity.HopePublicWelfareListActivity;
import com.velvorix.nsk.ui.activity.HopeWelfareDeatilActivity;
import com.velvorix.nsk.ui.activity.HopeWelfareListActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.WelfareDetailActivity;
import com.velvorix.nsk.ui.activity.WelfareWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** Welfare: the project list and its rule, preset and free-amount donations, the deep link. */
public class WelfareTest extends ServerTest {
    /**
     * Reads the balance the stub server recorded for this phone number, so a test sees what a
     * donation actually deducted.
     */
    private static int jifenOnServer(UserInfo user) {
        return ServerStub.state().user(user.getTel()).jifen();
    }

    /** Home icon → list; only the first, running project opens. */
    private WelfareDetailActivity openFirstProject() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_gongyi));
        HopeWelfareListActivity list = Robolectric.buildActivity(HopeWelfareListActivity.class,
                next(HopeWelfareListActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The list loads asynchronously; until both stub projects are bound,
        // findViewHolderForAdapterPosition has no holder to click.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        // The second project is not open yet, so tapping it only shows a toast and starts nothing.
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("本期希望募捐将在上一期募捐完成后开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        return Robolectric.buildActivity(WelfareDetailActivity.class, next(WelfareDetailActivity.class)).setup().get();
    }

    /**
     * Must follow a submit click, because getLatestDialog returns whichever dialog was shown last.
     */
    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("confirm dialog", dialog);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void donatePresetAmountFromTheHomeIcon() throws Exception {
        // Each test registers its own number, so the server balance it checks belongs to that test
        // alone.
        UserInfo user = Accounts.registerAndLogin("13800000011");
        WelfareDetailActivity detail = openFirstProject();
        assertEquals("共同向前一步！大学生公益论坛", text(detail, R.id.txt_name));
        click(detail.findViewById(R.id.txt_jifen_10));
        click(detail.findViewById(R.id.btn_submit));
        confirm();
        // The donation request is asynchronous; the result screen starting marks its end, so the
        // balance is read only after this.
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The new account starts at 100: 100 − 10 for the preset amount = 90, which matches 70
        // after the 30-point donation below.
        assertEquals(90, jifenOnServer(user));
        DonationResultActivity result = Robolectric.buildActivity(DonationResultActivity.class,
                next(DonationResultActivity.class)).setup().get();
        assertEquals("-10", text(result, R.id.txt_jifen_deduction));
        assertTrue(text(result, R.id.txt_jifen_donation_total).endsWith("20.00"));

        // The detail screen is still alive under the result screen, so its join button can be
        // clicked afterwards.
        click(detail.findViewById(R.id.btn_join_now));
        Robolectric.buildActivity(WelfareWebActivity.class, next(WelfareWebActivity.class)).setup();
    }

    @Test
    public void otherAmountIsCheckedAgainstInputAndBalance() throws Exception {
        Accounts.registerAndLogin("13800000012");
        WelfareDetailActivity detail = openFirstProject();
        // Tapping the other-amount field opens an input dialog instead of editing in place.
        click(detail.findViewById(R.id.et_jifen_other));
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        // Empty input is refused with the input prompt.
        click(input.findViewById(R.id.txt_ok));
        assertEquals(app.getString(R.string.activity_hope_public_input_jifen), ShadowToast.getTextOfLatestToast());
        // The same prompt is expected next; without the reset, the old toast would satisfy that
        // assertion.
        ShadowToast.reset();
        ((EditText) input.findViewById(R.id.et_jifen)).setText("99999999999");
        // Eleven digits exceed int's 2,147,483,647, and the dialog refuses the value with the same
        // prompt.
        click(input.findViewById(R.id.txt_ok));
        assertEquals(app.getString(R.string.activity_hope_public_input_jifen), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_jifen)).setText("500");
        click(input.findViewById(R.id.txt_ok));
        // An accepted amount is shown on the detail screen with the unit string appended.
        assertEquals("500" + app.getString(R.string.activity_recommend_jifen), text(detail, R.id.et_jifen_other));
        click(detail.findViewById(R.id.btn_submit));
        // 500 exceeds the 100 the account holds.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        // Once logged out, submitting sends the user to the login screen instead of donating.
        Accounts.users().logout();
        click(detail.findViewById(R.id.btn_submit));
        next(LoginActivity.class);
    }

    @Test
    public void pushDeepLinkOpensFreeAmountDonation() throws Exception {
        UserInfo user = Accounts.registerAndLogin("13800000013");
        // The push receiver turns the type=2 link in the extra into the free-amount detail page.
        new JPushCustomReceiver().onReceive(app,
                new Intent("com.zhuoxu.broadcast.HTMLRULE").putExtra("extralMsg", "xxdd://?type=2"));
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        HopeWelfareDeatilActivity detail = Robolectric.buildActivity(HopeWelfareDeatilActivity.class,
                next(HopeWelfareDeatilActivity.class)).setup().get();
        assertEquals("5,234.00", text(detail, R.id.txt_raise_amount));
        EditText number = detail.findViewById(R.id.et_number);
        // Zero is invalid input, and 101 is one more than the 100 balance, so neither reaches the
        // confirm dialog; 30 does.
        number.setText("0");
        click(detail.findViewById(R.id.btn_submit));
        assertEquals("积分输入有误", ShadowToast.getTextOfLatestToast());
        number.setText("101");
        click(detail.findViewById(R.id.btn_submit));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        number.setText("30");
        click(detail.findViewById(R.id.btn_submit));
        confirm();
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        // 100 − 30 = 70.
        assertEquals(70, jifenOnServer(user));
        next(DonationResultActivity.class);
    }

    @Test
    public void publicWelfareListOpensTheFreeAmountPage() {
        // No account is logged in here, so submitting leads to LoginActivity.
        HopePublicWelfareListActivity list = Robolectric.buildActivity(HopePublicWelfareListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        HopeWelfareDeatilActivity detail = Robolectric.buildActivity(HopeWelfareDeatilActivity.class,
                next(HopeWelfareDeatilActivity.class)).setup().get();
        click(detail.findViewById(R.id.btn_submit));
        next(LoginActivity.class);
    }
}
