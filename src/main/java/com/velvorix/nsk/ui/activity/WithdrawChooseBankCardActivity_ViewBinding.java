/*
 * Binds WithdrawChooseBankCardActivity's list and refresh layout, and routes debounced clicks on
 * layout_add_card to onClickAddCard. unbind clears these bindings and may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class WithdrawChooseBankCardActivity_ViewBinding implements Unbinder {
  private WithdrawChooseBankCardActivity target;

  private View viewLayoutAddCard;

  @UiThread
  public WithdrawChooseBankCardActivity_ViewBinding(WithdrawChooseBankCardActivity target) {
    // Looks up views from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawChooseBankCardActivity_ViewBinding(final WithdrawChooseBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    // Only a click handler is bound here. The view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_add_card, "method 'onClickAddCard'");
    viewLayoutAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddCard(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawChooseBankCardActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;

    viewLayoutAddCard.setOnClickListener(null);
    viewLayoutAddCard = null;
  }
}
