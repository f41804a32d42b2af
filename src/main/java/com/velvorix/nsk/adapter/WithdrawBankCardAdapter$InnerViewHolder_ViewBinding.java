/*
 * Binds the selection mark and name text of the bank-card row holder to their child views, and
 * clears them in unbind(). Both lookups are required and typed, so a missing id or a mismatched
 * view class fails when the binding is constructed. Because unbind() nulls target before the
 * fields, only its first call succeeds.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class WithdrawBankCardAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private WithdrawBankCardAdapter.InnerViewHolder target;

  @UiThread
  public WithdrawBankCardAdapter$InnerViewHolder_ViewBinding(WithdrawBankCardAdapter.InnerViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WithdrawBankCardAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.txtName = null;
  }
}
