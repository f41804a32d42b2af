/*
 * Binds HopeWelfareDeatilActivity's toolbar, raise-amount text and number input from the root
 * view, and sends submit-button clicks to onSubmit along with the clicked view. unbind clears
 * these fields and the listener, and may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

/**
 * 希望福利项目详情
 */
public class HopeWelfareDeatilActivity_ViewBinding implements Unbinder {
    private HopeWelfareDeatilActivity target;

    /**
     * The submit button has no field on the activity, so this reference is the only way unbind can
     * detach its listener.
     */
    private View viewBtnSubmit;

    @UiThread
    public HopeWelfareDeatilActivity_ViewBinding(HopeWelfareDeatilActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HopeWelfareDeatilActivity_ViewBinding(final HopeWelfareDeatilActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.txtRaiseAmount = Utils.findRequiredViewAsType(source, R.id.txt_raise_amount, "field 'txtRaiseAmount'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        viewBtnSubmit = view;
        // The debouncing listener filters out rapid repeat taps, so a burst of taps does not start
        // several submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HopeWelfareDeatilActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.txtRaiseAmount = null;
        target.etNumber = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
