/*
 * Connects the CardCouponUsedFragment view fields to the views of the inflated layout and routes
 * refresh-button clicks to onClickRefersh. unbind nulls those fields and detaches the click
 * listener. The constructor assigns every field before it returns, so the fragment's views are
 * usable right after binding.
 */
package com.velvorix.nsk.ui.fragment.cardCoupon;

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

public class CardCouponUsedFragment_ViewBinding implements Unbinder {
  private CardCouponUsedFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the button.
   */
  private View btnRefreshView;

  @UiThread
  public CardCouponUsedFragment_ViewBinding(final CardCouponUsedFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type fails here with a message
    // naming the field, instead of leaving the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a rapid
    // double tap starts one refresh.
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
    CardCouponUsedFragment target = this.target;
    // A second call to unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
