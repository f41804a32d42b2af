/*
 * Robolectric tests of the points book mall: the goods list, a book's detail page and tabs, the
 * exchange order form and its result screen. Orders are opened the same way the app opens them:
 * openOrder loads the detail screen, waits for it to refresh the stored user's points, and builds
 * the order screen from the intent the exchange button started. A new account holds 100 points;
 * one test adds the day's sign-in to reach 105. Each order test checks the amounts shown on screen
 * and then the server's balance, so a refused order must leave the balance unchanged.
 */
package com.velvorix.nsk.mall;

import static com.velvorix.nsk.Accounts.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.model.mall.BookGoods;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.BookGoodsActivity;
import com.velvorix.nsk.ui.activity.JifenExchangeActivity;
import com.velvorix.nsk.ui.activity.JifenGoodsOrderResultActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MyAddressActivity;
import com.velvorix.nsk.ui.activity.SubmitOrderActivity;
import com.velvorix.nsk.ui.pullup2loadmore.MyWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Points book mall, book detail, exchange order and its result. */
public class PointsMallTest extends MallBase {

    @Test
    public void mallListsGoodsAndOpensDetail() {
        // Browsing the mall needs no login.
        JifenExchangeActivity mall = Robolectric.buildActivity(JifenExchangeActivity.class, new Intent()).setup().get();
        RecyclerView list = mall.findViewById(R.id.rv_list);
        // Waits for four goods and taps the first one, g1.
        click(row(list, 4, 0));
        Intent it = next(mall);
        assertEquals(BookGoodsActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("g1", it.getStringExtra(BookGoodsActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void detailShowsBookTabsAndLeadsToOrder() {
        Accounts.registerAndLogin("13900000001");
        BookGoodsActivity detail = Robolectric.buildActivity(BookGoodsActivity.class,
                new Intent().putExtra(BookGoodsActivity.EXTRA_GOODS_ID, "g4")).setup().get();
        TextView title = detail.findViewById(R.id.txt_title);
        // Waits until g4's details have loaded before reading the price.
        assertTrue(Screens.waitFor(() -> "三字经".equals(title.getText().toString())));
        assertEquals("80", ((TextView) detail.findViewById(R.id.txt_jifen)).getText().toString());
        // txt_right switches to the tab that loads the book's web page.
        click(detail.findViewById(R.id.txt_right));
        assertTrue(shadowOf((MyWebView) detail.findViewById(R.id.webView_right)).getLastLoadedUrl().endsWith("page/goods/g4"));
        click(detail.findViewById(R.id.btn_exchange));
        Intent it = next(detail);
        assertEquals(SubmitOrderActivity.class.getName(), it.getComponent().getClassName());
        // The goods object itself travels to the order screen as a serializable extra.
        assertEquals("g4", ((BookGoods) it.getSerializableExtra(SubmitOrderActivity.EXTRA_DETAIL)).getId());
    }

    @Test
    public void exchangeLoggedOutGoesToLogin() {
        BookGoodsActivity detail = Robolectric.buildActivity(BookGoodsActivity.class,
                new Intent().putExtra(BookGoodsActivity.EXTRA_GOODS_ID, "g1")).setup().get();
        // Waits for g1 to load so that the exchange button is active.
        assertTrue(Screens.waitFor(() -> "小王子".equals(((TextView) detail.findViewById(R.id.txt_title)).getText().toString())));
        click(detail.findViewById(R.id.btn_exchange));
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    /** Orders one g4 (80 points of the 105 a new user has after the day's sign-in) to an address picked in the address book. */
    @Test
    public void orderWithPickedAddressShowsResult() {
        Accounts.registerAndLogin("13900000002");
        // The day's sign-in adds points: 100 + 5 = 105.
        post("user/stuSignin", "{\"type\":0}");
        post("user/addShippingAdress", "{\"receiver\":\"李雷\",\"phone\":\"13900000002\",\"address\":\"北京市海淀区中关村1号\",\"code\":\"100080\"}");
        SubmitOrderActivity order = openOrder("g4");
        // The remaining balance shown is 105 − 80 = 25 for one copy.
        assertEquals("25", text(order, R.id.txt_jifen_remaining));

        click(order.findViewById(R.id.layout_address));
        Intent pick = next(order);
        // Select mode makes tapping a row return that address instead of opening it for editing.
        assertEquals(MyAddressActivity.MODE_SELECT, pick.getIntExtra(MyAddressActivity.MODE_EXTRA, -1));
        MyAddressActivity book = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        click(row(book.findViewById(R.id.rv_list), 1, 0));
        assertTrue(book.isFinishing());
        // Passes the picker's result code and intent to the order screen, as its activity-result
        // callback would receive them.
        shadowOf(order).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertTrue(text(order, R.id.txt_address).contains("李雷"));

        click(order.findViewById(R.id.btn_submit));
        // A successful order finishes the form and starts the result screen.
        assertTrue(Screens.waitFor(order::isFinishing));
        Intent it = next(order);
        assertEquals(JifenGoodsOrderResultActivity.class.getName(), it.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(JifenGoodsOrderResultActivity.class, it).setup().get();
        assertEquals("李雷", text(result, R.id.txt_name));
        assertEquals("北京市海淀区中关村1号", text(result, R.id.txt_address));
        assertEquals("-80", text(result, R.id.txt_jifen_deduction));
        assertEquals("25", text(result, R.id.txt_jifen_remaining));
        // Both the server balance and the locally stored user drop to 25; the delta of 0 is for
        // the double comparison.
        assertEquals(25, post("user/getUserIntegral", "{}").getAsJsonObject("data").get("jifen").getAsInt());
        assertEquals(25, UserRepository.getInstance(app).getUser().getJifen(), 0);
    }

    @Test
    public void quantityNeverBelowOneAndBalanceChecked() {
        Accounts.registerAndLogin("13900000003");
        post("user/addShippingAdress", "{\"receiver\":\"李雷\",\"phone\":\"13900000003\",\"address\":\"北京市1号\",\"code\":\"\"}");
        SubmitOrderActivity order = openOrder("g4");
        // Minus at a quantity of 1 keeps it at 1.
        click(order.findViewById(R.id.iv_jian));
        assertEquals("1", text(order, R.id.txt_num));
        click(order.findViewById(R.id.iv_jia));
        // Two copies: 2 × 80 = 160, so the remaining balance is 100 − 160 = −60, since no sign-in
        // happened here.
        assertEquals("-160", text(order, R.id.txt_jifen_deduction));
        assertEquals("-60", text(order, R.id.txt_jifen_remaining));
        // Submitting while the balance is negative is refused with the points error.
        click(order.findViewById(R.id.btn_submit));
        assertTrue(toast(order.getString(R.string.activity_submit_jifen_err)));
        assertEquals(100, post("user/getUserIntegral", "{}").getAsJsonObject("data").get("jifen").getAsInt());
    }

    @Test
    public void addressRequired() {
        Accounts.registerAndLogin("13900000004");
        // No address was added, so the address check refuses the order.
        SubmitOrderActivity order = openOrder("g4");
        click(order.findViewById(R.id.btn_submit));
        assertTrue(toast(order.getString(R.string.activity_submit_address_err)));
        assertEquals(100, post("user/getUserIntegral", "{}").getAsJsonObject("data").get("jifen").getAsInt());
    }

    /** The order screen as the detail screen hands it the goods. */
    private SubmitOrderActivity openOrder(String goodsId) {
        BookGoodsActivity detail = Robolectric.buildActivity(BookGoodsActivity.class,
                new Intent().putExtra(BookGoodsActivity.EXTRA_GOODS_ID, goodsId)).setup().get();
        // The balance the server reports now, which the stored user must match before the form
        // opens.
        double held = post("user/getUserIntegral", "{}").getAsJsonObject("data").get("jifen").getAsDouble();
        // the detail screen refreshes the stored user, points included, before the order form reads them
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.btn_exchange).getVisibility() == android.view.View.VISIBLE
                && UserRepository.getInstance(app).getUser().getJifen() == held));
        click(detail.findViewById(R.id.btn_exchange));
        // The order screen gets the detail screen's own intent, goods extra included.
        return Robolectric.buildActivity(SubmitOrderActivity.class, next(detail)).setup().get();
    }
}
