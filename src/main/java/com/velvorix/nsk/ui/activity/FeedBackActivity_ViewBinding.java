/*
 * Wires the feedback screen's views into FeedBackActivity fields, sends submit-button clicks to
 * its onSubmit method, and undoes both in unbind. The one-argument constructor uses the window's
 * decor view as the lookup root and passes it to the two-argument constructor. Each lookup throws
 * an exception naming the field if the id is absent from the layout. unbind may run only once per
 * binding.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.ImageLayoutView;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View btnSubmitView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener drops a tap that arrives right after another, so a fast double
        // tap calls onSubmit once, with the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
        target.ilv = Utils.findRequiredViewAsType(source, R.id.ilv, "field 'ilv'", ImageLayoutView.class);
        target.txtCounter = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'txtCounter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.etPhone = null;
        target.btnSubmit = null;
        target.ilv = null;
        target.txtCounter = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
