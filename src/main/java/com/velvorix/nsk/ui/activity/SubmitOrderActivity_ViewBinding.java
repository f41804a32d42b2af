/*
 * Finds each view SubmitOrderActivity uses by id under a root view and stores it in the matching
 * activity field. It also wires the plus, minus, address-row and submit clicks to the activity's
 * handlers through debouncing listeners. All twelve fields are set in the constructor and nulled
 * again in unbind, and unbind also detaches the four listeners. A second unbind throws.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * The four clickable views are kept here. layout_address and btn_submit have no field in the
   * activity, so only this class can detach their listeners.
   */
  private View ivJiaView;

  private View ivJianView;

  private View layoutAddressView;

  private View btnSubmitView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtJifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txtJifen'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing id reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onClickJia'");
    target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    ivJiaView = view;
    // The clicked view p0 is passed through to match the View parameter of the activity's
    // handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJia(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onClickJian'");
    target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJian(p0);
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtJifenNow = Utils.findRequiredViewAsType(source, R.id.txt_jifen_now, "field 'txtJifenNow'", TextView.class);
    target.txtJifenDeduction = Utils.findRequiredViewAsType(source, R.id.txt_jifen_deduction, "field 'txtJifenDeduction'", TextView.class);
    target.txtJifenRemaining = Utils.findRequiredViewAsType(source, R.id.txt_jifen_remaining, "field 'txtJifenRemaining'", TextView.class);
    target.txtJifenTotal = Utils.findRequiredViewAsType(source, R.id.txt_jifen_total, "field 'txtJifenTotal'", TextView.class);
    // Looked up without a cast because only the click handler, not a field, uses this view.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClickSelectAddress'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    btnSubmitView = view;
    // Debouncing drops quick repeat taps, which keeps one tap from starting two order submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // Clearing target first makes this the guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtJifen = null;
    target.ivJia = null;
    target.ivJian = null;
    target.txtNum = null;
    target.txtAddress = null;
    target.txtJifenNow = null;
    target.txtJifenDeduction = null;
    target.txtJifenRemaining = null;
    target.txtJifenTotal = null;

    // The anonymous listeners capture the activity, so removing them lets the views stop
    // referencing it.
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
