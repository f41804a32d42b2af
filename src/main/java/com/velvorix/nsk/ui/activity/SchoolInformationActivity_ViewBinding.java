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
 * Binds the activity's view fields and the refresh button click; unbind clears them.
 */
public class SchoolInformationActivity_ViewBinding implements Unbinder {
  private SchoolInformationActivity target;

  private View refreshButtonView;

  @UiThread
  public SchoolInformationActivity_ViewBinding(SchoolInformationActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolInformationActivity_ViewBinding(final SchoolInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    refreshButtonView = view;
    // The debouncing listener drops rapid repeated taps so one burst does not start several
    // refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInformationActivity target = this.target;
    // A second unbind is an error rather than a no-op, which shows up double-unbind lifecycle
    // bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    // Detaching the listener stops it from holding the activity after unbind.
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
