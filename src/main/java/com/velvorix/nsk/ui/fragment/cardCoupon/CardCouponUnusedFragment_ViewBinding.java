/*
 * Connects a CardCouponUnusedFragment to its inflated layout: the constructor assigns the
 * fragment's five view fields from source and sends debounced clicks on the refresh button to
 * onClickRefersh, while unbind nulls those fields and detaches the listener. Construction belongs
 * on the UI thread after inflation; calling unbind twice throws.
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

public class CardCouponUnusedFragment_ViewBinding implements Unbinder {
  private CardCouponUnusedFragment target;

  /**
   * Held separately because unbind clears target.btnRefresh before removing the listener.
   */
  private View refreshView;

  @UiThread
  public CardCouponUnusedFragment_ViewBinding(final CardCouponUnusedFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);

    View view;
    // Throws if btn_refresh is missing from source or is not a Button; the strings make up the
    // error message.
    target.btnRefresh = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefersh'"), R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickRefersh(v);
        }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CardCouponUnusedFragment target = this.target;
    // Nulling target first turns any repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.ivNoData = null;
    target.btnRefresh = null;

    // The listener captures target, so detaching it keeps the button from holding the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
