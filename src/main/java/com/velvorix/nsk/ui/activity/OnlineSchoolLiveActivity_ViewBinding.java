/*
 * Wires OnlineSchoolLiveActivity's annotated view fields and its refresh-button click handler to
 * views found under a given root, and undoes both on unbind. Binding must run after the activity's
 * content view is set, because every lookup is required. unbind may be called only once.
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

public class OnlineSchoolLiveActivity_ViewBinding implements Unbinder {
    private OnlineSchoolLiveActivity target;

    /**
     * Kept only so unbind can detach the click listener from the refresh button.
     */
    private View refreshView;

    @UiThread
    public OnlineSchoolLiveActivity_ViewBinding(OnlineSchoolLiveActivity target) {
        // Uses the window's decor view as the search root, which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineSchoolLiveActivity_ViewBinding(final OnlineSchoolLiveActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws, and the quoted
        // description names the field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        refreshView = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
        target.btnRefresh = Utils.castView(refreshView, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        // The debouncing listener drops a click that follows another too quickly, and forwards the
        // rest to onClickRefersh.
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefersh(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineSchoolLiveActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
