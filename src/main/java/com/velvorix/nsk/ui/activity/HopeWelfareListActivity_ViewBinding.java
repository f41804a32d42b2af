/*
 * Binds HopeWelfareListActivity's list, refresh layout, empty-state layout, empty-state image and
 * retry button from a root view, and calls onClickRefresh when the retry button is clicked. unbind
 * nulls those activity fields and removes the click listener, and may be called only once per
 * binding.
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
 * 本期希望福利列表
 */
public class HopeWelfareListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. A null value means the bindings were already cleared.
     */
    private HopeWelfareListActivity target;

    /**
     * Holds the retry button so that unbind can remove its click listener.
     */
    private View viewBtnRefresh;

    @UiThread
    public HopeWelfareListActivity_ViewBinding(HopeWelfareListActivity target) {
        // Searches the whole window's decor view, so the ids may appear anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HopeWelfareListActivity_ViewBinding(final HopeWelfareListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // One lookup serves both the btnRefresh field and the click binding.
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
        HopeWelfareListActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise clear the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Removing the listener releases the activity reference held by the anonymous listener.
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
    }
}
