/*
 * Binds MyAddressAddAndModifyActivity's toolbar, its four EditText fields and their four
 * surrounding layouts by resource ID, then clears them again. Each lookup is a required view; the
 * typed lookups also check the class of the found view, while the four layouts are taken as plain
 * Views. unbind nulls every bound field and refuses a second call. No click handlers are bound
 * here, because the activity wires its own listeners in initViews.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class MyAddressAddAndModifyActivity_ViewBinding implements Unbinder {
    private MyAddressAddAndModifyActivity target;

    @UiThread
    public MyAddressAddAndModifyActivity_ViewBinding(MyAddressAddAndModifyActivity target) {
        // With no explicit root, all lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressAddAndModifyActivity_ViewBinding(MyAddressAddAndModifyActivity target, View source) {
        this.target = target;

        // A missing ID or a view of the wrong class fails inside the lookup, before the activity
        // can use the field.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.layoutReceiver = Utils.findRequiredView(source, R.id.layout_receiver, "field 'layoutReceiver'");
        target.layoutPhone = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutAddress = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
        target.layoutCode = Utils.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddressAddAndModifyActivity target = this.target;
        // target is cleared during the first unbind, so a repeated call is caught here instead of
        // nulling fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.etReceiver = null;
        target.etPhone = null;
        target.etAddress = null;
        target.etCode = null;
        target.layoutReceiver = null;
        target.layoutPhone = null;
        target.layoutAddress = null;
        target.layoutCode = null;
    }
}
