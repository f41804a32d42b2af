/*
 * Binds the two rule text views of a JifenRuleActivity by id and clears them again in unbind,
 * which throws if it is called a second time.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class JifenRuleActivity_ViewBinding implements Unbinder {
  private JifenRuleActivity target;

  @UiThread
  public JifenRuleActivity_ViewBinding(JifenRuleActivity target) {
    // Without an explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenRuleActivity_ViewBinding(JifenRuleActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws with the field name in the message.
    target.txtZhijie = Utils.findRequiredViewAsType(source, R.id.txt_zhijie, "field 'txtZhijie'", TextView.class);
    target.txtJianjie = Utils.findRequiredViewAsType(source, R.id.txt_jianjie, "field 'txtJianjie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZhijie = null;
    target.txtJianjie = null;
  }
}
