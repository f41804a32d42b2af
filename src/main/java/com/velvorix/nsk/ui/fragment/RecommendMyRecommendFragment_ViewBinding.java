/*
 * Binds the four view fields of RecommendMyRecommendFragment from an inflated layout and clears
 * them on unbind. The constructor looks up each id in the source view, casting the refresh layout
 * to CustomMaterialSmoothRefreshLayout and the others where a type is given; unbind nulls those
 * fields and the stored target, so a second call throws IllegalStateException.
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
import com.velvorix.nsk.ui.CustomMaterialSmoothRefreshLayout;

public class RecommendMyRecommendFragment_ViewBinding implements Unbinder {
  private RecommendMyRecommendFragment target;

  @UiThread
  public RecommendMyRecommendFragment_ViewBinding(RecommendMyRecommendFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomMaterialSmoothRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendMyRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.layoutNoData = null;
    target.ivNoData = null;
  }
}
