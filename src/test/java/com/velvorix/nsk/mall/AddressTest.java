/*
 * Robolectric tests of the address book screens: the list in manage and select modes, and the add
 * and modify form. Each test logs in its own number, often seeds addresses straight through the
 * server API, opens a screen, and then checks both the UI and the server's stored list via
 * addresses(). The MallBase helpers tie the steps together: row waits until the list has loaded
 * enough rows, next takes the intent a click started and fails if there is none, and toast polls
 * for a message. Saves and deletes are asynchronous, so results are checked only after waiting for
 * the form to finish or the list to empty.
 */
package com.velvorix.nsk.mall;

import static com.velvorix.nsk.Accounts.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.MyAddressActivity;
import com.velvorix.nsk.ui.activity.MyAddressAddAndModifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Address book: add, modify and delete in manage mode, the limit of five, the form's rules. */
public class AddressTest extends MallBase {

    @Test
    public void addThenModifyFromManageList() {
        Accounts.registerAndLogin("13900000011");
        // The controller is kept so the list can later be paused and resumed, which reloads it.
        ActivityController<MyAddressActivity> c = Robolectric.buildActivity(MyAddressActivity.class, new Intent()).setup();
        MyAddressActivity book = c.get();
        // Lets the first list load finish before the add row is tapped.
        Screens.settle(300);
        click(book.findViewById(R.id.layout_add_address));
        Intent add = next(book);
        // A default of -1 makes a missing mode extra fail the check.
        assertEquals(MyAddressAddAndModifyActivity.TYPE_ADD, add.getIntExtra(MyAddressAddAndModifyActivity.MODE_TYPE_EXTRA, -1));
        MyAddressAddAndModifyActivity form = Robolectric.buildActivity(MyAddressAddAndModifyActivity.class, add).setup().get();
        // The add form prefills the phone field with the logged-in account's number.
        assertEquals("13900000011", edit(form, R.id.et_phone).getText().toString());
        edit(form, R.id.et_receiver).setText("韩梅梅");
        edit(form, R.id.et_address).setText("上海市浦东新区世纪大道100号");
        edit(form, R.id.et_code).setText("200120");
        // btn_right saves; on success the form finishes, which happens only after the server has
        // replied.
        click(form.findViewById(R.id.btn_right));
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals("韩梅梅", addresses().get(0).getAsJsonObject().get("receiver").getAsString());

        // The list reloads on resume; without this round trip the new address would not show.
        c.pause().resume();
        RecyclerView list = book.findViewById(R.id.rv_list);
        // Without a mode extra the list is in manage mode, where tapping a row opens it for
        // editing.
        click(row(list, 1, 0));
        Intent modify = next(book);
        assertEquals(MyAddressAddAndModifyActivity.TYPE_MODIFY, modify.getIntExtra(MyAddressAddAndModifyActivity.MODE_TYPE_EXTRA, -1));
        form = Robolectric.buildActivity(MyAddressAddAndModifyActivity.class, modify).setup().get();
        // The modify form is filled from the tapped address.
        assertEquals("上海市浦东新区世纪大道100号", edit(form, R.id.et_address).getText().toString());
        edit(form, R.id.et_address).setText("上海市黄浦区南京路1号");
        click(form.findViewById(R.id.btn_right));
        assertTrue(Screens.waitFor(form::isFinishing));
        // Still one entry, so saving in modify mode replaces the address instead of adding
        // another.
        assertEquals(1, addresses().size());
        assertEquals("上海市黄浦区南京路1号", addresses().get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void longPressDeletes() {
        Accounts.registerAndLogin("13900000012");
        // Seeds an address directly through the API; an empty postcode is accepted there.
        post("user/addShippingAdress", "{\"receiver\":\"李雷\",\"phone\":\"13900000012\",\"address\":\"北京市1号\",\"code\":\"\"}");
        MyAddressActivity book = Robolectric.buildActivity(MyAddressActivity.class, new Intent()).setup().get();
        RecyclerView list = book.findViewById(R.id.rv_list);
        // performLongClick returns true only when a listener handled the press, which here opens
        // the delete dialog.
        assertTrue(row(list, 1, 0).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.txt_delete));
        // The dialog closes at once; the list empties only after the server confirms the delete.
        assertFalse(dialog.isShowing());
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(0, addresses().size());
    }

    @Test
    public void noMoreThanFive() {
        Accounts.registerAndLogin("13900000013");
        // Five seeded addresses reach the limit.
        for (int i = 0; i < 5; i++) {
            post("user/addShippingAdress", "{\"receiver\":\"李雷\",\"phone\":\"13900000013\",\"address\":\"北京市" + i + "号\",\"code\":\"\"}");
        }
        MyAddressActivity book = Robolectric.buildActivity(MyAddressActivity.class, new Intent()).setup().get();
        // Waits for all five rows, so the limit check runs against the full list and not an
        // unloaded one.
        row(book.findViewById(R.id.rv_list), 5, 0);
        click(book.findViewById(R.id.layout_add_address));
        assertTrue(toast(book.getString(R.string.err_txt_address_morethan_5)));
        // Over the limit, the add form is not opened at all.
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void formRules() {
        Accounts.registerAndLogin("13900000014");
        MyAddressAddAndModifyActivity form = Robolectric.buildActivity(MyAddressAddAndModifyActivity.class,
                new Intent().putExtra(MyAddressAddAndModifyActivity.MODE_TYPE_EXTRA, MyAddressAddAndModifyActivity.TYPE_ADD)).setup().get();
        edit(form, R.id.et_receiver).setText("韩梅梅");
        // Only the receiver is filled, so the missing address is the first error reported.
        click(form.findViewById(R.id.btn_right));
        assertTrue(toast("请输入详细地址"));
        edit(form, R.id.et_address).setText("上海市1号");
        // A seven-digit number fails the phone format check.
        edit(form, R.id.et_phone).setText("1234567");
        click(form.findViewById(R.id.btn_right));
        assertTrue(toast("手机号格式不正确"));
        // Leaves time for any late save or close, so the assertions below would catch one.
        Screens.settle(200);
        assertFalse(form.isFinishing());
        assertEquals(0, addresses().size());
    }

    private static EditText edit(MyAddressAddAndModifyActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static JsonArray addresses() {
        // The addresses come back as the array under "data".
        return post("user/getShippingAdressList", "{}").getAsJsonArray("data");
    }
}
