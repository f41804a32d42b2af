/*
 * Robolectric tests of the points and wisdom-bean screens: the points history and rules, the bean
 * ledger, the gift list and detail, and the exchange through a confirm dialog. A newly registered
 * user is expected to hold 100 points and 20 beans, each recorded as a sign-up entry, and the
 * tests assert on those figures. Logged-out tests skip registration and expect the screen to send
 * the user to login. Exchange results are checked both in the toast and in the balance the server
 * reports afterwards.
 */
package com.velvorix.nsk.mall;

import static com.velvorix.nsk.Accounts.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.JifenRuleDialog;
import com.velvorix.nsk.ui.activity.JifenDetailListActivity;
import com.velvorix.nsk.ui.activity.JifenRuleActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.WisdomBeanDetailListActivity;
import com.velvorix.nsk.ui.activity.WisdomBeanGoodDetailActivity;
import com.velvorix.nsk.ui.activity.WisdomBeanGoodListActivity;
import com.velvorix.nsk.ui.activity.WisdomBeanMoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Points history, points rules, wisdom-bean ledger, gift exchange. */
public class LedgerTest extends MallBase {

    @Test
    public void pointsHistoryShowsLedger() {
        Accounts.registerAndLogin("13900000021");
        JifenDetailListActivity history = Robolectric.buildActivity(JifenDetailListActivity.class, new Intent()).setup().get();
        // The history should hold two entries; the first one is the sign-up gift of 100 points.
        View first = row(history.findViewById(R.id.rv_list), 2, 0);
        assertEquals("注册赠送", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("+100", ((TextView) first.findViewById(R.id.txt_jifen)).getText().toString());
    }

    @Test
    public void pointsHistoryLoggedOutLeadsToLogin() {
        // Nobody is logged in here, so the history cannot load and shows its empty state.
        JifenDetailListActivity history = Robolectric.buildActivity(JifenDetailListActivity.class, new Intent()).setup().get();
        assertTrue(Screens.waitFor(() -> history.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));
        // Tapping the empty-state icon while logged out goes to login.
        click(history.findViewById(R.id.iv_no_data));
        assertEquals(LoginActivity.class.getName(), next(history).getComponent().getClassName());
    }

    @Test
    public void pointsRules() {
        JifenRuleActivity rules = Robolectric.buildActivity(JifenRuleActivity.class, new Intent()).setup().get();
        // The direct-points rule text comes straight from resources.
        assertEquals(rules.getString(R.string.jifen_rule_new_zhijie),
                ((TextView) rules.findViewById(R.id.txt_zhijie)).getText().toString());
        // The dialog is built and shown by the test itself rather than opened through the screen.
        JifenRuleDialog dialog = new JifenRuleDialog(rules);
        dialog.show();
        assertEquals(rules.getString(R.string.jifen_rule_lvl_gold),
                ((TextView) dialog.findViewById(R.id.txt_lvl_1)).getText().toString());
        // The OK button must close the dialog.
        click(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
    }

    /** Ledger shows the sign-up beans, then the gift list, a gift's page, and the exchange (w1 costs 10 of 20). */
    @Test
    public void beanLedgerAndGiftExchange() {
        Accounts.registerAndLogin("13900000022");
        WisdomBeanDetailListActivity ledger = Robolectric.buildActivity(WisdomBeanDetailListActivity.class, new Intent()).setup().get();
        // Waits for at least the sign-up entry before checking the counter and the row.
        View first = row(ledger.findViewById(R.id.rv_list), 1, 0);
        // A new account's sign-up gives 20 beans.
        assertEquals("20", ((TextView) ledger.findViewById(R.id.txt_wisdom_count)).getText().toString());
        assertEquals("注册赠送", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        click(ledger.findViewById(R.id.btn_more));
        // Each button starts a screen; next consumes its intent, so the following check reads only
        // the gift button's intent.
        assertEquals(WisdomBeanMoreDetailActivity.class.getName(), next(ledger).getComponent().getClassName());
        click(ledger.findViewById(R.id.btn_gift));
        Intent it = next(ledger);
        assertEquals(WisdomBeanGoodListActivity.class.getName(), it.getComponent().getClassName());

        WisdomBeanGoodListActivity gifts = Robolectric.buildActivity(WisdomBeanGoodListActivity.class, it).setup().get();
        // The gift list should hold two gifts; the first one is w1.
        click(row(gifts.findViewById(R.id.rv_list), 2, 0));
        it = next(gifts);
        assertEquals("w1", it.getStringExtra(WisdomBeanGoodDetailActivity.EXTRA_GOOD_ID));

        WisdomBeanGoodDetailActivity detail = Robolectric.buildActivity(WisdomBeanGoodDetailActivity.class, it).setup().get();
        View buy = detail.findViewById(R.id.btn_buy);
        // The buy button shows only after the gift's details have loaded.
        assertTrue(Screens.waitFor(() -> buy.getVisibility() == View.VISIBLE));
        // The gift's page is loaded into the web view under a path ending in the gift id.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("page/gifts/w1"));
        exchange(buy);
        assertTrue(toast("兑换成功"));
        // 20 beans minus w1's cost of 10 leaves 10, read back from the server.
        assertEquals(10, post("user/getWisdomList", "{\"page\":1}").getAsJsonObject("data").get("wisdomCount").getAsInt());
    }

    @Test
    public void giftNeedsEnoughBeans() {
        Accounts.registerAndLogin("13900000023");
        // w2 costs more than the 20 beans a new account holds.
        WisdomBeanGoodDetailActivity detail = Robolectric.buildActivity(WisdomBeanGoodDetailActivity.class,
                new Intent().putExtra(WisdomBeanGoodDetailActivity.EXTRA_GOOD_ID, "w2")).setup().get();
        View buy = detail.findViewById(R.id.btn_buy);
        assertTrue(Screens.waitFor(() -> buy.getVisibility() == View.VISIBLE));
        exchange(buy);
        assertTrue(toast("智慧豆不足"));
        // A refused exchange leaves the balance at 20.
        assertEquals(20, post("user/getWisdomList", "{\"page\":1}").getAsJsonObject("data").get("wisdomCount").getAsInt());
    }

    @Test
    public void giftLoggedOutGoesToLogin() {
        WisdomBeanGoodDetailActivity detail = Robolectric.buildActivity(WisdomBeanGoodDetailActivity.class,
                new Intent().putExtra(WisdomBeanGoodDetailActivity.EXTRA_GOOD_ID, "w1")).setup().get();
        View buy = detail.findViewById(R.id.btn_buy);
        assertTrue(Screens.waitFor(() -> buy.getVisibility() == View.VISIBLE));
        // Logged out, buy goes to login with no confirm dialog, so the exchange helper is not
        // used.
        click(buy);
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    /** Buy, then the confirm dialog's "兑换". */
    private static void exchange(View buy) {
        click(buy);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's message must read "是否兑换" before its positive button is pressed.
        assertEquals("是否兑换", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
