/*
 * Wires the views of a Homework100DayActivity into its fields and sends taps on the refresh button
 * to its onClickRefresh. unbind undoes both steps. The constructor looks up each id under the
 * source view, and a missing id fails at once. The refresh button's view is also kept in
 * btnRefreshView so unbind can detach its listener later. Each instance can be unbound once,
 * because a second call finds target already cleared and throws.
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

public class Homework100DayActivity_ViewBinding implements Unbinder {
  private Homework100DayActivity target;

  private View btnRefreshView;

  @UiThread
  public Homework100DayActivity_ViewBinding(Homework100DayActivity target) {
    // The one-argument form searches from the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Homework100DayActivity_ViewBinding(final Homework100DayActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Fails at bind time if the view under this id is not a SmoothRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    // One view lookup serves both the btnRefresh field and the click listener; it is cast
    // separately so a type mismatch is reported against the field.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Taps reach the activity through the debouncing listener rather than a plain
        // OnClickListener.
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Homework100DayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // silently running again.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
