/*
 * Finds each view of StarStudentListActivity's layout by id under a root view, stores it in the
 * activity's matching field, and routes btn_refresh clicks to onClickRefresh through a debouncing
 * listener. unbind reverses this exactly once: it nulls the fields, detaches the click listener,
 * and throws if called again.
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

public class StarStudentListActivity_ViewBinding implements Unbinder {
  private StarStudentListActivity target;

  private View btnRefreshView;

  @UiThread
  public StarStudentListActivity_ViewBinding(StarStudentListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarStudentListActivity_ViewBinding(final StarStudentListActivity target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is missing or the view has a
    // different type, so field types must stay in step with the layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // Kept here so unbind can still reach the button after the activity's field has been nulled.
    btnRefreshView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StarStudentListActivity target = this.target;
    // Clearing target first makes this the guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    // Detaching the listener drops the closure's hold on the activity.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
