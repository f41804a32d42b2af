/*
 * Binds the comment text field of OfflineCourseCommentActivity and wires the submit button. The
 * field goes straight into the activity. The button gets a debounced click listener that forwards
 * to onClikcSubmit.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class OfflineCourseCommentActivity_ViewBinding implements Unbinder {
  private OfflineCourseCommentActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for the
   * button.
   */
  private View submitView;

  @UiThread public OfflineCourseCommentActivity_ViewBinding(OfflineCourseCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OfflineCourseCommentActivity_ViewBinding(final OfflineCourseCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // A missing button id throws; the quoted method name goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClikcSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClikcSubmit(p0);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    OfflineCourseCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, which the
    // button would otherwise keep.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
