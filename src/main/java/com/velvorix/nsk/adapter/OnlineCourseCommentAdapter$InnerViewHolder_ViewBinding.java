/*
 * Assigns the level icon, nickname and content views of an OnlineCourseCommentAdapter row holder
 * from the row layout, and clears them in unbind.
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

/**
 * Binds the level icon, nickname and message of a chat row.
 */
public class OnlineCourseCommentAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which holder to clear. It is null after unbind.
   */
  private OnlineCourseCommentAdapter.InnerViewHolder target;

  @UiThread
  public OnlineCourseCommentAdapter$InnerViewHolder_ViewBinding(OnlineCourseCommentAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, naming the
    // field.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCourseCommentAdapter.InnerViewHolder target = this.target;
    // Guards against a second unbind, which throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
    target.txtNickname = null;
    target.txtContent = null;
  }
}
