/*
 * Binds the video player, comment list and message input into OnlineCourseDetailActivity, and
 * wires the send button to onClickSend through a debounced click listener. unbind nulls the three
 * fields, detaches the listener and may run only once per binding.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.bilibili.OnlineDanmuVideoPlayer;

public class OnlineCourseDetailActivity_ViewBinding implements Unbinder {
  private OnlineCourseDetailActivity target;

  /**
   * The send button has no activity field, so it is kept here only so that unbind can detach its
   * listener.
   */
  private View sendMsgView;

  @UiThread public OnlineCourseDetailActivity_ViewBinding(OnlineCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OnlineCourseDetailActivity_ViewBinding(final OnlineCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup must find an OnlineDanmuVideoPlayer, not just any video player, or it throws. The
    // activity replaces this reference later when fullscreen starts or ends.
    target.videoPlayer =
        Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", OnlineDanmuVideoPlayer.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onClickSend'");
    sendMsgView = view;
    // The listener is debounced, so a quick double tap on send posts the message once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSend(p0);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    OnlineCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls whichever player the activity holds at that moment, which may be a fullscreen
    // instance rather than the one bound above.
    target.videoPlayer = null;
    target.rvList = null;
    target.etMsg = null;

    // Detaching the listener drops the listener's reference to the activity, which the button
    // would otherwise keep.
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
