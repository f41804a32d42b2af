/*
 * Connects the avatar, name, comment text and time views of a comment row to
 * OfflineCourseCommentAdapter.InnerHolder, and clears those fields in unbind.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class OfflineCourseCommentAdapter$InnerHolder_ViewBinding implements Unbinder {
  private OfflineCourseCommentAdapter.InnerHolder target;

  @UiThread
  public OfflineCourseCommentAdapter$InnerHolder_ViewBinding(
      OfflineCourseCommentAdapter.InnerHolder target, View source) {
    this.target = target;

    // Each view is found by id in the row view and cast. An absent id makes the library throw,
    // naming the quoted field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCourseCommentAdapter.InnerHolder target = this.target;
    // A repeated unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.txtName = null;
    target.txtComment = null;
    target.txtTime = null;
  }
}
