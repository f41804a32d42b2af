/*
 * Connects the four views of a points-goods row to the fields of
 * JifenGoodsListAdapter.InnerViewHolder when constructed, and drops those references in unbind.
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

public class JifenGoodsListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private JifenGoodsListAdapter.InnerViewHolder target;

  @UiThread
  public JifenGoodsListAdapter$InnerViewHolder_ViewBinding(
      JifenGoodsListAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the requested type. A missing
    // id makes the library throw, and the quoted field name appears in its message.
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtJifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txtJifen'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenGoodsListAdapter.InnerViewHolder target = this.target;
    // Reading target into a local and nulling the field first means a second unbind finds null and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBook = null;
    target.txtName = null;
    target.txtJifen = null;
    target.txtMoney = null;
  }
}
