/*
 * Drives the withdraw, card-choosing, card-adding and card-unbinding screens under Robolectric
 * against the test server, checking both what the screens show and what the server then reports
 * through post. Each test registers and logs in its own account, which starts with 100 points, and
 * cards are added straight through the server API except in the test of the add screen.
 * Robolectric only records a started screen, so the flow is always: click, take the recorded
 * intent, build that screen from it, act on it, and, for the chooser, hand its result back with
 * receiveResult.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.mall.BankCardListRequest;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.ui.activity.BankCardAddActivity;
import com.velvorix.nsk.ui.activity.BankCardManagerActivity;
import com.velvorix.nsk.ui.activity.WithdrawActivity;
import com.velvorix.nsk.ui.activity.WithdrawChooseBankCardActivity;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Withdraw points, choose and add a bank card, unbind a card. */
public class WithdrawTest extends MallBase {
    /**
     * Card number the tests add; the add screen accepts it, while the same digits ending in 8 are
     * refused, and its last four digits, 2347, are what the withdraw and card-manager screens
     * show.
     */
    static final String CARD = "6222020200112347";

    /** Withdraws 60 of the 100 sign-up points to a card chosen on the card list; typing more is clamped. */
    @Test
    public void withdrawToChosenCard() {
        Accounts.registerAndLogin("13900000031");
        addCard();
        WithdrawActivity w = openWithdraw();
        assertEquals("100", text(w, R.id.txt_use_jifen));
        EditText amount = w.findViewById(R.id.et_jifen);
        // Typing more than the balance is cut back to the 100 available, so the field already
        // reads 100 right after the text is set.
        amount.setText("500");
        assertEquals("100", amount.getText().toString());

        click(w.findViewById(R.id.layout_choose_card));
        // The chooser is built from the very intent the withdraw screen sent, so the result passed
        // back below matches the request it is waiting on.
        Intent pick = next(w);
        WithdrawChooseBankCardActivity choose = Robolectric.buildActivity(WithdrawChooseBankCardActivity.class, pick).setup().get();
        click(row(choose.findViewById(R.id.rv_list), 1, 0));
        // Copies the chooser's result code and data into the withdraw screen, which then shows the
        // picked card by its last four digits.
        shadowOf(w).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(text(w, R.id.txt_bankcard).contains("2347"));
        click(w.findViewById(R.id.layout_choose_card));
        // The chooser is opened a second time to check that it marks the card picked the first
        // time; the wait allows for the list loading first.
        choose = Robolectric.buildActivity(WithdrawChooseBankCardActivity.class, next(w)).setup().get();
        ImageView mark = row(choose.findViewById(R.id.rv_list), 1, 0).findViewById(R.id.iv_select);
        assertTrue("chosen card marked", Screens.waitFor(() -> mark.getDrawable() != null));

        // 60 is above the 50-point minimum tested in withdrawRules, so the withdrawal goes through
        // and the server balance drops from 100 to 40.
        amount.setText("60");
        confirm(w);
        assertTrue(toast(w.getString(R.string.tip_withdraw_success)));
        assertTrue(w.isFinishing());
        assertEquals(40, post("user/getUserIntegral", "{}").getAsJsonObject("data").get("jifen").getAsInt());
    }

    /**
     * Covers three refusals: no card chosen and zero points are both refused on the submit button
     * alone, while 30 passes the confirm dialog and is then refused as under 50, leaving the
     * screen open and the balance at 100.
     */
    @Test
    public void withdrawRules() {
        Accounts.registerAndLogin("13900000032");
        WithdrawActivity w = openWithdraw();
        EditText amount = w.findViewById(R.id.et_jifen);
        amount.setText("60");
        click(w.findViewById(R.id.btn_submit));
        assertTrue(toast("请选择银行卡"));

        addCard();
        // A second withdraw screen is built once the card exists, and the rest of the test works
        // on it.
        ActivityController<WithdrawActivity> c = Robolectric.buildActivity(WithdrawActivity.class, withdrawIntent()).setup();
        w = c.get();
        // A lambda may only capture an effectively final local, and w is reassigned above, so the
        // wait reads this copy.
        WithdrawActivity ww = w;
        assertTrue(Screens.waitFor(() -> ww.findViewById(R.id.sv).getVisibility() == View.VISIBLE));
        click(w.findViewById(R.id.layout_choose_card));
        Intent pick = next(w);
        WithdrawChooseBankCardActivity choose = Robolectric.buildActivity(WithdrawChooseBankCardActivity.class, pick).setup().get();
        click(row(choose.findViewById(R.id.rv_list), 1, 0));
        shadowOf(w).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        ((EditText) w.findViewById(R.id.et_jifen)).setText("0");
        // Zero is refused as soon as submit is clicked, before any confirm dialog appears.
        click(w.findViewById(R.id.btn_submit));
        assertTrue(toast("提现积分必须大于0"));
        ((EditText) w.findViewById(R.id.et_jifen)).setText("30");
        confirm(w);
        assertTrue(toast("提现积分不能少于50"));
        assertFalse(w.isFinishing());
        assertEquals(100, post("user/getUserIntegral", "{}").getAsJsonObject("data").get("jifen").getAsInt());
    }

    /** From the card list: add a card (Luhn-checked number), back on the list it shows. */
    @Test
    public void addCardFromChooseList() {
        Accounts.registerAndLogin("13900000033");
        ActivityController<WithdrawChooseBankCardActivity> c =
                Robolectric.buildActivity(WithdrawChooseBankCardActivity.class, new Intent()).setup();
        WithdrawChooseBankCardActivity choose = c.get();
        Screens.settle(300);
        click(choose.findViewById(R.id.layout_add_card));
        Intent it = next(choose);
        assertEquals(BankCardAddActivity.class.getName(), it.getComponent().getClassName());
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class, it).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("6222020200112348");
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("工商银行");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000033");
        click(add.findViewById(R.id.btn_submit));
        // The number ending in 8 is refused with a toast and nothing reaches the server, as the
        // empty card list shows.
        assertTrue(toast("银行卡号不正确"));
        assertEquals(0, cards().size());

        ((EditText) add.findViewById(R.id.et_card_number)).setText(CARD);
        click(add.findViewById(R.id.btn_submit));
        assertTrue(Screens.waitFor(add::isFinishing));
        assertEquals(CARD, cards().get(0).getAsJsonObject().get("cardNumber").getAsString());
        // Pausing and resuming the chooser takes the place of returning to it from the add screen;
        // the row lookup that follows is the check that the list now shows the card.
        c.pause().resume();
        row(choose.findViewById(R.id.rv_list), 1, 0);
    }

    @Test
    public void unbindCard() {
        Accounts.registerAndLogin("13900000034");
        addCard();
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, hand back the first card the repository returns; the wait polls until it
        // arrives.
        BankCard[] card = new BankCard[1];
        CourseRepository.getInstance(app).getBankCards(new BankCardListRequest(), new ResultCallback<List<BankCard>>() {
            @Override
            public void onSuccess(List<BankCard> result) {
                card[0] = result.get(0);
            }
        });
        assertTrue(Screens.waitFor(() -> card[0] != null));
        BankCardManagerActivity m = Robolectric.buildActivity(BankCardManagerActivity.class,
                new Intent().putExtra(BankCardManagerActivity.EXTRA_BANK_CARD, card[0])).setup().get();
        assertEquals("工商银行(2347)", text(m, R.id.txt_card_num));
        click(m.findViewById(R.id.txt_unbind));
        // Unbinding asks for confirmation first; only the dialog's positive button removes the
        // card on the server and closes the screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screens.waitFor(m::isFinishing));
        assertEquals(0, cards().size());
    }

    private void addCard() {
        // The request body carries a fixed phone number whichever account is logged in.
        post("user/addBankCard", "{\"holderName\":\"李雷\",\"cardNumber\":\"" + CARD + "\",\"bankName\":\"工商银行\",\"phone\":\"13900000031\"}");
    }

    /** The intent a caller hands WithdrawActivity: the user's points from user/getUserIntegral. */
    private Intent withdrawIntent() {
        // Same holder pattern as in unbindCard: the assertion fails unless the callback delivers
        // the points response, so the returned intent carries it.
        DonateResponse[] jifen = new DonateResponse[1];
        UserRepository.getInstance(app).getUserIntegral(new UserInfoRequest(), new ResultCallback<DonateResponse>() {
            @Override
            public void onSuccess(DonateResponse result) {
                jifen[0] = result;
            }
        });
        assertTrue(Screens.waitFor(() -> jifen[0] != null));
        return new Intent().putExtra(WithdrawActivity.EXTRA_JIFEN, jifen[0]);
    }

    private WithdrawActivity openWithdraw() {
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, withdrawIntent()).setup().get();
        // The scroll view turns visible once the screen has its content; the balance must still be
        // the untouched 100, so this is only called before any withdrawal.
        assertTrue(Screens.waitFor(() -> w.findViewById(R.id.sv).getVisibility() == View.VISIBLE));
        assertEquals("100", text(w, R.id.txt_cur_jifen));
        return w;
    }

    /** Submit, then the confirm dialog's OK. */
    private static void confirm(WithdrawActivity w) {
        click(w.findViewById(R.id.btn_submit));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks by its message text that the latest dialog is the withdraw confirmation before
        // pressing OK.
        assertEquals(w.getString(R.string.txt_tip_withdraw), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static JsonArray cards() {
        return post("user/getBankCardList", "{}").getAsJsonArray("data");
    }
}
