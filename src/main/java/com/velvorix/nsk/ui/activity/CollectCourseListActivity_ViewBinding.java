/*
 * Connects CollectCourseListActivity's annotated view fields and its refresh-button handler to
 * views found under a source view, and clears them again. The one-argument constructor searches
 * the activity window's decor view. The two-argument constructor looks up each id, checks its
 * type, stores it in the target's field, and wires btn_refresh's click to onClickRefresh. unbind
 * may run only once, and afterwards every bound field is null.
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

public class CollectCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null then marks the bindings as cleared.
     */
    private CollectCourseListActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View btnRefreshView;

    @UiThread
    public CollectCourseListActivity_ViewBinding(CollectCourseListActivity target) {
        // Must run after setContentView, because every lookup searches the decor view and fails if
        // the id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectCourseListActivity_ViewBinding(final CollectCourseListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type. The quoted text names the
        // field in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // Found once as a plain View, so the same instance is both cast into the field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        btnRefreshView = view;
        // The debouncing listener drops rapid repeat taps before it calls onClickRefresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefresh(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectCourseListActivity target = this.target;
        // A second call throws instead of nulling fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Removes the listener so the button no longer holds a reference to the target activity.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
