/*
 * Binds the single name TextView of a BankCardAdapter row holder in the constructor and clears it
 * in unbind(), which throws IllegalStateException if called a second time.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class BankCardAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.InnerViewHolder target;

  @UiThread
  public BankCardAdapter$InnerViewHolder_ViewBinding(BankCardAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no txt_name TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BankCardAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
