/*
 * Binds the views of the offline course detail screen into fields of OfflineCourseDeatilActivity:
 * the toolbar, the OfflineVideoPlayer, text and image views, layouts, the list, the scroll view
 * and the refresh container. Debounced click listeners on the buy and comment buttons forward to
 * onClickBuy and onClickComment. unbind clears every field, detaches both listeners and may run
 * only once per binding.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.bilibili.OfflineVideoPlayer;

public class OfflineCourseDeatilActivity_ViewBinding implements Unbinder {
  private OfflineCourseDeatilActivity target;

  /**
   * Both button views are held here only so unbind can remove their listeners; the activity
   * receives no field for them.
   */
  private View buyView;

  private View commentView;

  @UiThread public OfflineCourseDeatilActivity_ViewBinding(OfflineCourseDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OfflineCourseDeatilActivity_ViewBinding(
      final OfflineCourseDeatilActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if its id is absent or the view has another type. The layout
    // must therefore contain all nineteen field views plus both buttons.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
    target.videoPlayer =
        Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", OfflineVideoPlayer.class);
    // The three layout_my_ views and layoutCollect are looked up without a type, so they are bound
    // as plain View.
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_my_top, "field 'layoutTop'");
    target.layoutComment = Utils.findRequiredView(source, R.id.layout_my_comment, "field 'layoutComment'");
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_my_bottom, "field 'layoutBottom'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.layoutCollect = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'sv'", NestedScrollView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.txtNoComment = Utils.findRequiredViewAsType(source, R.id.txt_no_comment, "field 'txtNoComment'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.ivCourseNew = Utils.findRequiredViewAsType(source, R.id.iv_course_new, "field 'ivCourseNew'", ImageView.class);
    // The local view is reused for each button; only the stored field keeps each reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClickBuy'");
    buyView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap calls onClickBuy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    OfflineCourseDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.toolBar = null;
    target.videoPlayer = null;
    target.layoutTop = null;
    target.layoutComment = null;
    target.layoutBottom = null;
    target.txtTitle = null;
    target.txtIntro = null;
    target.txtAuthor = null;
    target.txtCollect = null;
    target.ivCollect = null;
    target.layoutCollect = null;
    target.rvList = null;
    target.txtComment = null;
    target.sv = null;
    target.layoutTag = null;
    target.layoutBuy = null;
    target.txtNoComment = null;
    target.srl = null;
    target.ivCourseNew = null;

    // The listeners are detached before the button references are dropped, so the buttons stop
    // holding listeners that reference the activity.
    buyView.setOnClickListener(null);
    buyView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
