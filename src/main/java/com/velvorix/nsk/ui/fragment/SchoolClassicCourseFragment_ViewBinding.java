/*
 * Binds SchoolClassicCourseFragment's views by id. The list, the refresh layout, the empty layout
 * and its image are assigned straight to fragment fields, and the refresh button is both assigned
 * and wired to onClickRefersh. unbind nulls all five fields, removes the button's listener and
 * throws if it is called a second time.
 */
package com.velvorix.nsk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class SchoolClassicCourseFragment_ViewBinding implements Unbinder {
    private SchoolClassicCourseFragment target;

    /**
     * Kept so unbind can detach the click listener from the same button.
     */
    private View viewRefresh;

    @UiThread
    public SchoolClassicCourseFragment_ViewBinding(final SchoolClassicCourseFragment target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
        // castView checks that the found view is a Button before assigning it to the field.
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefersh(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SchoolClassicCourseFragment target = this.target;
        // target is cleared before the fields, so any later call to unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
    }
}
