/*
 * Binds LoginActivity's three fields and attaches click listeners to the login button, the
 * forget-password text, the sign-in text and the close image, each calling the matching annotated
 * method. Every view is required: a missing id or a wrong type makes the lookup throw. unbind
 * clears the fields and detaches each listener through the view references kept here.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the listener; the click-only views have no matching field
   * on the activity.
   */
  private View viewBtnLogin;

  private View viewTxtForgetPwd;

  private View viewTxtSignin;

  private View viewImgClose;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The same view feeds both the btnLogin field and the onClickLogin listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // Debouncing drops a click that follows another too closely, so a double tap sends only one
    // login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "method 'onClickForgetPwd'");
    viewTxtForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPwd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_signin, "method 'onClickSignin'");
    viewTxtSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignin(v);
      }
    });
    // onClose takes no View argument, so its listener calls it without passing v.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTxtForgetPwd.setOnClickListener(null);
    viewTxtForgetPwd = null;
    viewTxtSignin.setOnClickListener(null);
    viewTxtSignin = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
