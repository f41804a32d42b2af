/*
 * Connects a JifenGoodsOrderResultActivity to its six text views and sends finish-button clicks to
 * onClickFinish. The constructor looks everything up under the given root, and unbind reverses
 * this once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class JifenGoodsOrderResultActivity_ViewBinding implements Unbinder {
  private JifenGoodsOrderResultActivity target;

  /**
   * The finish button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View viewBtnFinish;

  @UiThread
  public JifenGoodsOrderResultActivity_ViewBinding(JifenGoodsOrderResultActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenGoodsOrderResultActivity_ViewBinding(final JifenGoodsOrderResultActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, when the activity binds, and the message
    // names the field.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtJifenDe = Utils.findRequiredViewAsType(source, R.id.txt_jifen_deduction, "field 'txtJifenDe'", TextView.class);
    target.txtJifenRe = Utils.findRequiredViewAsType(source, R.id.txt_jifen_remaining, "field 'txtJifenRe'", TextView.class);
    View view;
    // Only a click method is bound for this id, so the view is not cast to any type.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClickFinish'");
    viewBtnFinish = view;
    // Taps are debounced before they reach onClickFinish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenGoodsOrderResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.txtTime = null;
    target.txtJifenDe = null;
    target.txtJifenRe = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
