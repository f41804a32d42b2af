/*
 * Connects DonationResultActivity's three text fields and its finish handler to a view tree. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * the deduction, donation and total text views by id, failing through Utils if one is missing or
 * is not a TextView. Clicks on btn_finish go to onClickFinish through a debouncing listener.
 * unbind nulls the fields, removes that listener and may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class DonationResultActivity_ViewBinding implements Unbinder {
    private DonationResultActivity target;

    /**
     * The finish button has no field on the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View btnFinishView;

    @UiThread
    public DonationResultActivity_ViewBinding(DonationResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DonationResultActivity_ViewBinding(final DonationResultActivity target, View source) {
        this.target = target;

        View view;
        target.txtJian = Utils.findRequiredViewAsType(source, R.id.txt_jifen_deduction, "field 'txtJian'", TextView.class);
        target.txtDonation = Utils.findRequiredViewAsType(source, R.id.txt_jifen_donation, "field 'txtDonation'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_jifen_donation_total, "field 'txtTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClickFinish'");
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFinish(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DonationResultActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtJian = null;
        target.txtDonation = null;
        target.txtTotal = null;

        // Without this, a later click on the detached button would still call onClickFinish.
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
