/*
 * Binds the views of HopePublicWelfareListActivity. The constructor finds the recycler, refresh
 * layout, empty-state layout, empty-state image and refresh button under a root view, stores them
 * on the activity, and routes refresh-button clicks to onClickRefresh. unbind reverses both steps
 * and may run only once; afterwards the activity's view fields are null.
 */
package com.velvorix.nsk.ui.activity;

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

/**
 * 希望福利列表
 */
public class HopePublicWelfareListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private HopePublicWelfareListActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the refresh button.
     */
    private View viewBtnRefresh;

    @UiThread
    public HopePublicWelfareListActivity_ViewBinding(HopePublicWelfareListActivity target) {
        // The window's decor view is the search root, so each required id must exist somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HopePublicWelfareListActivity_ViewBinding(final HopePublicWelfareListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // The button is looked up once, then cast for the field and reused as the click target.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HopePublicWelfareListActivity target = this.target;
        // A repeated unbind fails here instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
    }
}
