/*
 * Connects DaoShuoRenShengActivity's annotated view fields and its refresh-button handler to views
 * under a source view, and clears them again. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor looks up each id, checks its type, stores it
 * in the target's field, and routes btn_refresh clicks to onClickRefersh. unbind may run only
 * once, and afterwards every bound field is null.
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

public class DaoShuoRenShengActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards means the bindings are cleared.
     */
    private DaoShuoRenShengActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View btnRefreshView;

    @UiThread
    public DaoShuoRenShengActivity_ViewBinding(DaoShuoRenShengActivity target) {
        // Only valid after setContentView, because every required id is looked up under the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DaoShuoRenShengActivity_ViewBinding(final DaoShuoRenShengActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type. The quoted text names the
        // field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // Found once as a View, so the same instance fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        btnRefreshView = view;
        // Repeat taps that arrive in quick succession are dropped before onClickRefersh runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefersh(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DaoShuoRenShengActivity target = this.target;
        // A second call throws instead of clearing already-cleared fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Detaching the listener stops the button from referring to the target activity.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
