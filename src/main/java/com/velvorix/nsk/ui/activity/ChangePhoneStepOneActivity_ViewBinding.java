package com.velvorix.nsk.ui.activity;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.velvorix.nsk.R;

/**
 * Binds the three views and routes the submit button's clicks to onVerify. The button is kept so
 * a() can detach its listener.
 */
public class ChangePhoneStepOneActivity_ViewBinding implements Unbinder {
  private ChangePhoneStepOneActivity target;

  private View viewBtnSubmit;

  @am
  public ChangePhoneStepOneActivity_ViewBinding(ChangePhoneStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @am
  public ChangePhoneStepOneActivity_ViewBinding(final ChangePhoneStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtOldPhone = e.b(source, R.id.txt_old_phone, "field 'txtOldPhone'", TextView.class);
    target.etOldPhone = e.b(source, R.id.et_old_phone, "field 'etOldPhone'", EditText.class);
    // The view is looked up as required, and it serves both the field and the click method.
    view = e.a(source, R.id.btn_submit, "field 'btnSubmit' and method 'onVerify'");
    target.btnSubmit = e.c(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onVerify(clicked);
      }
    });
  }

  @Override
  @i
  public void a() {
    ChangePhoneStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOldPhone = null;
    target.etOldPhone = null;
    target.btnSubmit = null;

    // Detaching the listener drops the listener's reference to the activity, so it is not kept
    // alive after unbinding.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
