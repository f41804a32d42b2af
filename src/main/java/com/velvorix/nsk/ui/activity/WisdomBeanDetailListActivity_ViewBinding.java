/*
 * Wires a WisdomBeanDetailListActivity to its layout. The two-argument constructor looks up each
 * required view in the source tree and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward to onClickRefersh, onClickGift and onClickMore. The
 * one-argument constructor uses the activity's window decor view as the source. unbind may run
 * only once; afterwards the activity's view fields are null and the three clickable views no
 * longer have a listener.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * 详情列表界面VIew绑定
 */
public class WisdomBeanDetailListActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private WisdomBeanDetailListActivity target;

    /**
     * Kept only so unbind can detach the click listeners; btn_gift and btn_more have no field on
     * the activity, so these references are the only handle unbind has on them.
     */
    private View btnRefreshView;
    private View btnGiftView;
    private View btnMoreView;

    @UiThread
    public WisdomBeanDetailListActivity_ViewBinding(WisdomBeanDetailListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WisdomBeanDetailListActivity_ViewBinding(final WisdomBeanDetailListActivity target, View source) {
        this.target = target;

        target.txtWisdomCount = Utils.findRequiredViewAsType(source, R.id.txt_wisdom_count, "field 'txtWisdomCount'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);

        View view;
        // One lookup feeds both the btnRefresh field and the click listener, so the description
        // names both; a missing view throws here at bind time instead of failing later on a click.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        btnRefreshView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefersh(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClickGift'");
        btnGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGift(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClickMore'");
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        WisdomBeanDetailListActivity target = this.target;
        // A second call throws instead of silently succeeding, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtWisdomCount = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.ivNoData = null;
        target.btnRefresh = null;

        // Listeners are removed as well as the references because each anonymous listener captures
        // target, and the views would otherwise keep the activity reachable.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
        btnGiftView.setOnClickListener(null);
        btnGiftView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
    }
}
