/*
 * Binds ChangePhoneStepOneActivity's old-phone text, its input field and its submit button, and
 * routes submit clicks to onVerify. The button view is kept in viewBtnSubmit so unbind can remove
 * its click listener later. Clicks pass through ButterKnife's DebouncingOnClickListener before
 * reaching onVerify. unbind works once; a second call throws IllegalStateException.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class ChangePhoneStepOneActivity_ViewBinding implements Unbinder {
  private ChangePhoneStepOneActivity target;

  private View viewBtnSubmit;

  @UiThread
  public ChangePhoneStepOneActivity_ViewBinding(ChangePhoneStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneStepOneActivity_ViewBinding(final ChangePhoneStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtOldPhone = Utils.findRequiredViewAsType(source, R.id.txt_old_phone, "field 'txtOldPhone'", TextView.class);
    target.etOldPhone = Utils.findRequiredViewAsType(source, R.id.et_old_phone, "field 'etOldPhone'", EditText.class);
    // The view is looked up once as a plain View and then cast, because the same view serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onVerify'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVerify(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOldPhone = null;
    target.etOldPhone = null;
    target.btnSubmit = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
