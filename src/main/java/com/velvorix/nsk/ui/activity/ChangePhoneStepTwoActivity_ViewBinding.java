/*
 * Connects ChangePhoneStepTwoActivity's two text fields and two buttons to views inside a source
 * view. Clicks on the get-code and submit buttons are routed to onClickGetCode and onSubmit
 * through debouncing listeners. The constructor must run before the activity touches those fields;
 * unbind nulls them and detaches both listeners, and it may be called only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class ChangePhoneStepTwoActivity_ViewBinding implements Unbinder {
  private ChangePhoneStepTwoActivity target;

  private View getCodeView;

  private View submitView;

  @UiThread
  public ChangePhoneStepTwoActivity_ViewBinding(ChangePhoneStepTwoActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneStepTwoActivity_ViewBinding(final ChangePhoneStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView throws if the id is missing, so a layout without this button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClickGetCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs again, so a
    // quick double tap dispatches a single onClickGetCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneStepTwoActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    // Removing the listeners drops their references to the activity along with the fields above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
