/*
 * Binds the OK view of MonthlyCardSuccessDialog. It finds txt_ok under the source view and sets a
 * debouncing click listener that calls onClickOK. unbind detaches that listener once and throws if
 * called again.
 */
package com.velvorix.nsk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class MonthlyCardSuccessDialog_ViewBinding implements Unbinder {
  private MonthlyCardSuccessDialog target;

  private View viewTxtOk;

  @UiThread
  public MonthlyCardSuccessDialog_ViewBinding(MonthlyCardSuccessDialog target) {
    // The source defaults to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyCardSuccessDialog_ViewBinding(final MonthlyCardSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Only the click target is looked up here, and the message text view is not bound.
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClickOK'");
    viewTxtOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is detached so the OK view no longer holds a reference back to the dialog.
    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
  }
}
