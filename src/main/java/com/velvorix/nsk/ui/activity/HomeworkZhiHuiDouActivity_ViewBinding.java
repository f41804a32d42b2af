/*
 * Attaches a debounced click listener to btn_ok that calls the activity's onClickOk. The button is
 * looked up in the given source view or, from the one-argument constructor, in the window's decor
 * view; the activity has no bound fields.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class HomeworkZhiHuiDouActivity_ViewBinding implements Unbinder {
    private HomeworkZhiHuiDouActivity target;

    /**
     * Held only so that unbind can remove the click listener.
     */
    private View btnOkView;

    @UiThread
    public HomeworkZhiHuiDouActivity_ViewBinding(HomeworkZhiHuiDouActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeworkZhiHuiDouActivity_ViewBinding(HomeworkZhiHuiDouActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOk(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkZhiHuiDouActivity target = this.target;
        // Clearing target on the first call marks the binding as used, so a repeated unbind
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The listener captures the activity, so detaching it drops that reference from the
            // button.
            this.btnOkView.setOnClickListener(null);
            this.btnOkView = null;
        }
    }
}
