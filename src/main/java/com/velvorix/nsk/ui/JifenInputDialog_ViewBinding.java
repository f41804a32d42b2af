/*
 * Wires a JifenInputDialog to its layout. It finds the entry field and the two buttons under a
 * source view, assigns them to the dialog's fields, and sets click listeners that call onClickOK
 * and onClickCancel. unbind undoes this once by clearing the fields and listeners.
 */
package com.velvorix.nsk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class JifenInputDialog_ViewBinding implements Unbinder {
  private JifenInputDialog target;

  private View viewTxtOk;

  private View viewTxtCancel;

  @UiThread
  public JifenInputDialog_ViewBinding(JifenInputDialog target) {
    // Without an explicit source, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenInputDialog_ViewBinding(final JifenInputDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the quoted field or method when the id
    // is missing or the view has the wrong type.
    target.etJifen = Utils.findRequiredViewAsType(source, R.id.et_jifen, "field 'etJifen'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onClickOK'");
    target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
    viewTxtOk = view;
    // The debouncing listener ignores a tap that follows another before the main thread resets it,
    // so OK is not reported twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenInputDialog target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etJifen = null;
    target.txtOk = null;
    target.txtCancel = null;

    // Listeners are detached so the views no longer hold references back to the dialog.
    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
