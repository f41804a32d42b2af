/*
 * Binds WisdomBeanGoodListActivity to its layout. The two-argument constructor finds the list, the
 * refresh layout, the no-data container, its image and the retry button in the source view, and
 * assigns them to the activity's fields. It also gives the retry button a debounced listener that
 * calls onClickRefersh. The one-argument constructor uses the activity's decor view as the source.
 * unbind clears those fields and the listener and may be called only once.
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
 * 智慧豆商品列表VIew绑定
 */
public class WisdomBeanGoodListActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, and that null is what makes a second unbind throw.
     */
    private WisdomBeanGoodListActivity target;

    /**
     * Kept so unbind can remove the listener, which captures the activity.
     */
    private View btnRefreshView;

    @UiThread
    public WisdomBeanGoodListActivity_ViewBinding(WisdomBeanGoodListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WisdomBeanGoodListActivity_ViewBinding(final WisdomBeanGoodListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // lacking any of these views fails at bind time.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
        // castView checks that the view found is a Button before assigning it to the field the
        // listener also relies on.
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        btnRefreshView = view;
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
        WisdomBeanGoodListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Removing the listener drops the view's reference to the anonymous class that holds
        // target.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
