/*
 * Binds the four view fields of RecommendJifenDeatilsFragment from an inflated layout and clears
 * them again on unbind. The constructor looks up each id in the source view, casting to the
 * field's type where one is given; unbind nulls those fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.velvorix.nsk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class RecommendJifenDeatilsFragment_ViewBinding implements Unbinder {
  private RecommendJifenDeatilsFragment target;

  @UiThread
  public RecommendJifenDeatilsFragment_ViewBinding(RecommendJifenDeatilsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendJifenDeatilsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
  }
}
