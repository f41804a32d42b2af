/*
 * Wires an AddressDetailAdapter row holder to its name and address TextViews in the constructor
 * and clears both in unbind(), which can run only once per instance.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class AddressDetailAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private AddressDetailAdapter.InnerViewHolder target;

    @UiThread
    public AddressDetailAdapter$InnerViewHolder_ViewBinding(AddressDetailAdapter.InnerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row has no view with this id or it is not a
        // TextView; the quoted field name goes into that error message.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressDetailAdapter.InnerViewHolder target = this.target;
        // The reference is dropped before the fields are nulled, so a second unbind() fails here
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtAddress = null;
    }
}
