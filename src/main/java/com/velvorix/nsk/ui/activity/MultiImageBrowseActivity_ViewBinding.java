/*
 * Assigns and clears MultiImageBrowseActivity's three bound views for ButterKnife. The
 * activity-only constructor searches the window's decor view; the other searches the given root,
 * and each lookup fails if its id is missing or the view has another type. unbind nulls the pager
 * and both counter labels; a second call throws because target is already null.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.HackyViewPager;

public class MultiImageBrowseActivity_ViewBinding implements Unbinder {
    private MultiImageBrowseActivity target;

    @UiThread
    public MultiImageBrowseActivity_ViewBinding(MultiImageBrowseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiImageBrowseActivity_ViewBinding(MultiImageBrowseActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
        target.txtCur = Utils.findRequiredViewAsType(source, R.id.txt_cur, "field 'txtCur'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MultiImageBrowseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.txtCur = null;
        target.txtTotal = null;
    }
}
