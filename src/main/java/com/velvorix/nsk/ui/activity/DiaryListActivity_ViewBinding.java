/*
 * Connects DiaryListActivity's view fields and its refresh handler to a view tree. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * the toolbar, list, refresh layout, placeholder views and refresh button by id, failing through
 * Utils if a required view is missing or has the wrong type. Clicks on the refresh button go to
 * onClickRefresh through a debouncing listener. unbind nulls every field, detaches that listener
 * and throws if it is called again.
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
import com.velvorix.nsk.ui.MyToolBar;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class DiaryListActivity_ViewBinding implements Unbinder {
    private DiaryListActivity target;

    /**
     * Kept so unbind can remove the click listener even after the activity's btnRefresh field has
     * been nulled.
     */
    private View btnRefreshView;

    @UiThread
    public DiaryListActivity_ViewBinding(DiaryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiaryListActivity_ViewBinding(final DiaryListActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // One lookup serves both the btnRefresh field, cast to Button, and the onClickRefresh
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefresh(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryListActivity target = this.target;
        // Reaching this with target already null means unbind ran before, so the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Detaching the listener stops later clicks from reaching the unbound activity.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
