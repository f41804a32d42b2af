/*
 * Binds HomeworkIdiomActivity's three idiom fields and its submit button to views under a root
 * view. Clicks on the button go through a debounced listener to onSubmit. unbind nulls the four
 * fields, detaches that listener and throws if it is called a second time.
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

public class HomeworkIdiomActivity_ViewBinding implements Unbinder {
  private HomeworkIdiomActivity target;

  /**
   * Held so that unbind can remove the click listener from the button.
   */
  private View btnSubmitView;

  @UiThread
  public HomeworkIdiomActivity_ViewBinding(HomeworkIdiomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkIdiomActivity_ViewBinding(final HomeworkIdiomActivity target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_idiom1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_idiom2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_idiom3, "field 'et3'", EditText.class);
    // The button view is found once and used both as the btnSubmit field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A quick double tap reaches onSubmit only once, because the debounced listener drops the
        // second tap until it re-arms.
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkIdiomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
