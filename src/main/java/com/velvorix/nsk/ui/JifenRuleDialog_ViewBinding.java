/*
 * Connects a JifenRuleDialog to its layout. It finds six required TextViews under a source view,
 * assigns them to the dialog's level fields, and attaches a click listener on btn_ok that forwards
 * to onClickOk with the tapped view. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.velvorix.nsk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class JifenRuleDialog_ViewBinding implements Unbinder {
  private JifenRuleDialog target;

  private View viewBtnOk;

  @UiThread
  public JifenRuleDialog_ViewBinding(JifenRuleDialog target) {
    // The one-argument form searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenRuleDialog_ViewBinding(final JifenRuleDialog target, View source) {
    this.target = target;

    View view;
    target.txtLvl1 = Utils.findRequiredViewAsType(source, R.id.txt_lvl_1, "field 'txtLvl1'", TextView.class);
    target.txtLvlContent1 = Utils.findRequiredViewAsType(source, R.id.txt_lvl_content_1, "field 'txtLvlContent1'", TextView.class);
    target.txtLvl2 = Utils.findRequiredViewAsType(source, R.id.txt_lvl_2, "field 'txtLvl2'", TextView.class);
    target.txtLvlContent2 = Utils.findRequiredViewAsType(source, R.id.txt_lvl_content_2, "field 'txtLvlContent2'", TextView.class);
    target.txtLvl3 = Utils.findRequiredViewAsType(source, R.id.txt_lvl_3, "field 'txtLvl3'", TextView.class);
    target.txtLvlContent3 = Utils.findRequiredViewAsType(source, R.id.txt_lvl_content_3, "field 'txtLvlContent3'", TextView.class);
    // btn_ok is kept only in viewBtnOk and not in a dialog field, so that unbind can still detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view v is passed along because onClickOk takes a View parameter.
        target.onClickOk(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the clears below still reach the
    // dialog, while any later call sees null and throws.
    JifenRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLvl1 = null;
    target.txtLvlContent1 = null;
    target.txtLvl2 = null;
    target.txtLvlContent2 = null;
    target.txtLvl3 = null;
    target.txtLvlContent3 = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
