/*
 * Tests the daily sign-in screen opened from the home icon, its re-sign card, the share card
 * screen and the card coupon center. openSign keeps the main screen's controller in home, so a
 * test can return to that screen after signing. It also waits until the sign button reads
 * unsigned. Points are checked both on screen and in ServerStub's record for the user, so a
 * sign-in must change the server's data and not only the view. todayCell finds today among the
 * calendar items by skipping cells from other months.
 */
package com.velvorix.nsk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.ui.activity.EveryDaySignActivity;
import com.velvorix.nsk.ui.signCalendar.CalendarDayItem;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.cardCoupon.CardCouponsCenterActivity;
import com.velvorix.nsk.ui.activity.cardCoupon.ShareSignActivity;
import com.velvorix.nsk.ui.fragment.cardCoupon.CardCouponExpireFragment;
import com.velvorix.nsk.ui.fragment.cardCoupon.CardCouponUnusedFragment;
import com.velvorix.nsk.ui.fragment.cardCoupon.CardCouponUsedFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** Daily sign-in, re-sign, the share card and the card coupons center, from the home icons. */
public class SignTest extends ServerTest {
    private static String text(View root, int id) {
        // A missing id or a view that is not a TextView throws, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Set only by openSign, so tests that never call it leave it null.
     */
    private ActivityController<MainActivity> home;

    private EveryDaySignActivity openSign() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        click(main.findViewById(R.id.iv_everyday_sign));
        EveryDaySignActivity sign = Robolectric.buildActivity(EveryDaySignActivity.class,
                next(EveryDaySignActivity.class)).setup().get();
        // The unsigned label marks that the screen has loaded its state, so the button can be
        // clicked safely.
        assertTrue(Screens.waitFor(() -> "未签到".equals(text(sign.getWindow().getDecorView(), R.id.btn_unsign))));
        return sign;
    }

    /** The calendar cell of today, found among the month's cells, which follow the padding days. */
    private static View todayCell(View root) {
        // The day grid is the first child of the calendar view.
        RecyclerView days = (RecyclerView) ((ViewGroup) root.findViewById(R.id.cd)).getChildAt(0);
        java.util.List<?> items = ((BaseListAdapter<?, ?>) days.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            CalendarDayItem item = (CalendarDayItem) items.get(i);
            // Padding cells from neighbouring months share day numbers. On the 30th, for example,
            // a padding day 30 would otherwise match before today's own cell.
            if (!item.isOtherMonth() && item.getDay() == LocalDate.now().getDayOfMonth())
                return row(days, i).findViewById(R.id.btn_item);
        }
        // Reached only when no current-month item carries today's number.
        throw new AssertionError("no cell for today");
    }

    @Test
    public void signTodayOnceFromTheHomeIcon() throws Exception {
        UserInfo user = Accounts.registerAndLogin("13800000031");
        EveryDaySignActivity sign = openSign();
        View root = sign.getWindow().getDecorView();
        // A new account starts with one re-sign card.
        assertEquals("补签卡：1", text(root, R.id.txt_sign_count));
        click(root.findViewById(R.id.btn_unsign));
        assertTrue(Screens.waitFor(() -> "已签到".equals(text(root, R.id.btn_unsign))));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // ServerStub's record for this user must show 105 points after one sign-in.
        assertEquals(105, ServerStub.state().user(user.getTel()).jifen());
        // A background set on today's cell is the signed mark. It may be drawn after the button
        // changes, so the test waits for it.
        assertTrue("today drawn as signed", Screens.waitFor(() -> todayCell(root).getBackground() != null));
        // Signing shows a finish dialog, which is closed through its OK button before the test
        // returns to the main screen.
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        click(finish.findViewById(R.id.btn_ok));
        // back on the main screen the recommend tab's points follow the sign-in
        home.get().findViewById(R.id.rb_recommend).performClick();
        // Switching to the recommend tab shows the points on the main screen, and they must match
        // the server's 105.
        assertTrue(Screens.waitFor(() -> "105".equals(text(home.get().getWindow().getDecorView(), R.id.txt_jifen))));

        click(root.findViewById(R.id.btn_unsign));
        // A second tap gives the repeat-sign toast and leaves the server points unchanged.
        assertEquals(app.getString(R.string.activity_everyday_sign_tip_repeat_sign), ShadowToast.getTextOfLatestToast());
        assertEquals(105, ServerStub.state().user(user.getTel()).jifen());
    }

    @Test
    public void resignUsesTheCardThenShowsTheOverDialog() throws Exception {
        UserInfo user = Accounts.registerAndLogin("13800000032");
        EveryDaySignActivity sign = openSign();
        View root = sign.getWindow().getDecorView();
        // On the 1st no earlier day of the month exists, so the card is not used, and only the
        // used-up dialog is checked.
        if (LocalDate.now().getDayOfMonth() > 1) {
            // A day of this month before today is unsigned: the one re-sign card signs it.
            click(root.findViewById(R.id.btn_resign));
            // The count drops to zero, and re-signing also raises the server points to 105.
            assertTrue(Screens.waitFor(() -> "补签卡：0".equals(text(root, R.id.txt_sign_count))));
            assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
            assertEquals(105, ServerStub.state().user(user.getTel()).jifen());
        }
        // With the card used up, or never usable on the 1st, the re-sign button shows a dialog
        // whose text starts with the used-up notice.
        click(root.findViewById(R.id.btn_resign));
        Dialog over = ShadowDialog.getLatestDialog();
        assertNotNull(over);
        assertTrue(text(over.getWindow().getDecorView(), R.id.txt_content).startsWith("本月补签卡已用完\n升级会员"));
    }

    @Test
    public void shareSignCardFromItsIntent() {
        // The share card is built straight from its intent: an image URL under share_img and a
        // time in milliseconds under time.
        Intent intent = new Intent(app, ShareSignActivity.class)
                .putExtra("share_img", ServerStub.baseUrl() + "img/sign.png")
                .putExtra("time", 1719792000000L);
        ShareSignActivity share = Robolectric.buildActivity(ShareSignActivity.class, intent).setup().get();
        // The date text is formatted from the time extra.
        assertTrue(text(share.getWindow().getDecorView(), R.id.txt_date).startsWith("2024年07月01日"));
        click(share.findViewById(R.id.layout_wechat));
        // The share option ends in a not-installed toast, which is null-checked while the wait
        // polls.
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("not installed")));
        click(share.findViewById(R.id.btn_cancel));
        // Cancel closes the share card.
        assertTrue(share.isFinishing());
    }

    @Test
    public void cardCouponsInTheirThreeTabs() throws Exception {
        Accounts.registerAndLogin("13800000033");
        // Exchanging goods w1 before opening the center gives exactly one unused coupon.
        Accounts.post("user/exchange", "{\"goodId\":\"w1\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_card_coupon));
        CardCouponsCenterActivity center = Robolectric.buildActivity(CardCouponsCenterActivity.class,
                next(CardCouponsCenterActivity.class)).setup().get();
        View unused = null, used = null, expired = null;
        // The three tab fragments are found by type among the fragment manager's fragments. A
        // missing tab leaves its view null and fails below.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardCouponUnusedFragment) unused = f.getView();
            if (f instanceof CardCouponUsedFragment) used = f.getView();
            if (f instanceof CardCouponExpireFragment) expired = f.getView();
        }
        RecyclerView rv = unused.findViewById(R.id.rv_list);
        // Both the adapter count and the child count must be 1, so the row is loaded and laid out
        // before its text is read.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1));
        assertEquals("兑换礼品：星河书签", text(rv.getChildAt(0), R.id.txt_desc_1));
        // used and expired are reassigned in the loop, so they are not effectively final; these
        // copies let the lambda below read them.
        View usedView = used, expiredView = expired;
        // The used and expired tabs both show their empty view.
        assertTrue(Screens.waitFor(() -> usedView.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE
                && expiredView.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));
    }
}
