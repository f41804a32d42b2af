/*
 * Binds HomeworkPoetryActivity's title and body fields, its submit button and its scroll view to
 * views under a root view. A debounced click listener on the button calls onSubmit. unbind nulls
 * the four fields and removes the listener, and a second call throws.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class HomeworkPoetryActivity_ViewBinding implements Unbinder {
  private HomeworkPoetryActivity target;

  private View btnSubmitView;

  @UiThread
  public HomeworkPoetryActivity_ViewBinding(HomeworkPoetryActivity target) {
    // Roots the lookup at the decor view, so this must be constructed only after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkPoetryActivity_ViewBinding(final HomeworkPoetryActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // The activity's title editor-action handler scrolls this view. Binding it during construction
    // makes it available before the user can press next.
    target.svEdit = Utils.findRequiredViewAsType(source, R.id.sv_edit, "field 'svEdit'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkPoetryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.svEdit = null;

    // Detaching the listener drops the button's reference to the activity, which the anonymous
    // listener holds through target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
