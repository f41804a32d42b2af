/*
 * Looks up the activity's list, refresh layout, no-data views and refresh button by id and writes
 * them into its fields; clicks on the button are forwarded to the activity's onClickRefresh.
 * unbind reverses this by clearing the fields and removing the click listener, and it can run only
 * once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * Binds the list, refresh layout and no-data views of SchoolSportsActivity; the refresh button
 * calls onClickRefresh.
 */
public class SchoolSportsActivity_ViewBinding implements Unbinder {
  private SchoolSportsActivity target;

  /**
   * Kept so that unbind can remove the listener, which holds a reference to the activity.
   */
  private View viewBtnRefresh;

  @UiThread
  public SchoolSportsActivity_ViewBinding(final SchoolSportsActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    // Found as a plain View first, so the same view serves both the Button field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // runs onClickRefresh once.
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
    SchoolSportsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    // Detaching the listener drops its reference to the activity.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
