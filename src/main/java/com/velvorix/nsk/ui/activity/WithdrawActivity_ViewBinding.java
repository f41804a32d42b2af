/*
 * Binds WithdrawActivity's annotated fields and click handlers to views found under a source view,
 * here the window's decor view. Each lookup fails with an exception naming the field or method if
 * the layout lacks the id. Clicks reach the activity through DebouncingOnClickListener, which
 * drops repeated taps that arrive in quick succession. unbind clears the fields and listeners and
 * may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewLayoutChooseCard;

  private View viewTxtAllJifen;

  private View viewBtnSubmit;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the whole window, so the activity's content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.etJifen = Utils.findRequiredViewAsType(source, R.id.et_jifen, "field 'etJifen'", EditText.class);
    target.txtBankcard = Utils.findRequiredViewAsType(source, R.id.txt_bankcard, "field 'txtBankcard'", TextView.class);
    // btn_submit carries both a field and a click handler, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so that unbind can remove its listener even after the activity's field is cleared.
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
    target.txtCurJifen = Utils.findRequiredViewAsType(source, R.id.txt_cur_jifen, "field 'txtCurJifen'", TextView.class);
    target.txtUseJifen = Utils.findRequiredViewAsType(source, R.id.txt_use_jifen, "field 'txtUseJifen'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_card, "method 'onClickChooseCard'");
    viewLayoutChooseCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseCard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_jifen, "method 'onClickAllJifen'");
    viewTxtAllJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllJifen(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etJifen = null;
    target.txtBankcard = null;
    target.btnSubmit = null;
    target.txtCurJifen = null;
    target.txtUseJifen = null;
    target.sv = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutChooseCard.setOnClickListener(null);
    viewLayoutChooseCard = null;
    viewTxtAllJifen.setOnClickListener(null);
    viewTxtAllJifen = null;
  }
}
