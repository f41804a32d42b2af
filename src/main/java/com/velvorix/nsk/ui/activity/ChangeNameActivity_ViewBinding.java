package com.velvorix.nsk.ui.activity;

import android.support.annotation.am;
import android.support.annotation.i;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

/**
 * Copies the name field, its layout and the toolbar into the activity. a() clears them and fails
 * if called a second time.
 */
public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  @am
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @am
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
    this.target = target;

    target.etName = e.b(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.textInputLayout = e.b(source, R.id.layout_input, "field 'textInputLayout'", TextInputLayout.class);
    target.toolBar = e.b(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
  }

  @Override
  @i
  public void a() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.textInputLayout = null;
    target.toolBar = null;
  }
}
