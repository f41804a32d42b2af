/*
 * Connects HomeworkTypeListActivity's five view fields to views found by id in a source view,
 * which is the window's decor view when only the activity is given. It also wires the refresh
 * button to onClickRefresh through a debouncing listener. unbind clears those fields and the
 * button's listener and may run only once.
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

public class HomeworkTypeListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private HomeworkTypeListActivity target;

    /**
     * Held only so that unbind can remove the button's listener.
     */
    private View btnRefreshView;

    @UiThread
    public HomeworkTypeListActivity_ViewBinding(HomeworkTypeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeworkTypeListActivity_ViewBinding(HomeworkTypeListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the source or the view has a
        // different type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // One lookup fills the btnRefresh field and also receives the click handler.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        btnRefreshView = view;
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
        HomeworkTypeListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvList = null;
            target.refreshLayout = null;
            target.layoutNoData = null;
            target.ivNoData = null;
            target.btnRefresh = null;
            // The listener's anonymous class captures the activity, so clearing it removes that
            // reference from the button.
            this.btnRefreshView.setOnClickListener(null);
            this.btnRefreshView = null;
        }
    }
}
