/*
 * Connects a JifenExchangeActivity to its list, refresh, empty-state and retry views, and routes
 * retry clicks to onClickRefersh. The constructor fills the fields and installs the click
 * listener. unbind clears them and removes the listener.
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

public class JifenExchangeActivity_ViewBinding implements Unbinder {
  private JifenExchangeActivity target;

  /**
   * Kept apart from target.btnRefresh so that unbind can still remove the listener after the
   * fields are nulled.
   */
  private View viewBtnRefresh;

  @UiThread
  public JifenExchangeActivity_ViewBinding(JifenExchangeActivity target) {
    // The decor view root lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenExchangeActivity_ViewBinding(final JifenExchangeActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    View view;
    // The view is looked up once and then checked as a Button, so one id serves both the field and
    // the click handler. The message names both in any error.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    // The debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefersh(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    // Removing the listener drops its reference to the activity.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
