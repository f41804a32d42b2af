/*
 * Binds ChangeSchoolAndClassActivity's name field, its TextInputLayout and the toolbar from a
 * source view. No click listeners are set here; the Save view is wired in the activity itself.
 * unbind clears the three fields and throws if called twice.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class ChangeSchoolAndClassActivity_ViewBinding implements Unbinder {
  private ChangeSchoolAndClassActivity target;

  @UiThread
  public ChangeSchoolAndClassActivity_ViewBinding(ChangeSchoolAndClassActivity target) {
    // Without a source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSchoolAndClassActivity_ViewBinding(ChangeSchoolAndClassActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'textInputLayout'", TextInputLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSchoolAndClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.etName = null;
    target.textInputLayout = null;
    target.toolBar = null;
  }
}
