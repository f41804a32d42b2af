/*
 * Wires SchoolFragment's views to its fields and its click handlers to the course blocks. The
 * constructor looks up each view by id, casts it and stores it on the fragment. For the six block
 * rows and three "more" links it also keeps the raw view and attaches a click listener that calls
 * the matching fragment method. unbind must run once, after the fragment's views are no longer
 * needed: it nulls every field it filled on the fragment, then detaches each listener it attached.
 * Until unbind runs, this object and the fragment's view fields both point at the same views.
 */
package com.velvorix.nsk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * Binds SchoolFragment's live header, course blocks and list, and routes the block and "more"
 * clicks to the fragment.
 */
public class SchoolFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null in unbind, so a second unbind finds it empty and throws
   * instead of running twice.
   */
  private SchoolFragment target;

  /**
   * These nine views are the ones given a click listener: six block rows (dev, high order, sync,
   * two each) and three "more" links. They are kept here only so unbind can remove those
   * listeners.
   */
  private View viewTvDevMore;
  private View viewLlDev1;
  private View viewLlDev2;
  private View viewTvHighOrderMore;
  private View viewLlHighOrder1;
  private View viewLlHighOrder2;
  private View viewTvSyncMore;
  private View viewLlSync1;
  private View viewLlSync2;

  /**
   * Must run on the main thread with a source view whose layout holds every id below. A missing id
   * or a view of the wrong class fails here, at bind time, not later at first use.
   */
  @UiThread
  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, since each one is needed both as a field on
    // the fragment and as a listener target.
    View view;
    // Throws with the quoted field description if the id is absent or the view is not an
    // ImageView, so layout and fragment must change together.
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivPlayStatus'", ImageView.class);
    target.txtPlayStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtPlayStatus'", TextView.class);
    target.txtPlayName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtPlayName'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // layoutNoData and layoutOnline are stored as plain View, so no class check is made and any
    // view type in the layout is accepted.
    target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutOnline = Utils.findRequiredView(source, R.id.layout_my_top, "field 'layoutOnline'");
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.mIvDev1 = Utils.findRequiredViewAsType(source, R.id.iv_dev_1, "field 'mIvDev1'", ImageView.class);
    target.mIvDev2 = Utils.findRequiredViewAsType(source, R.id.iv_dev_2, "field 'mIvDev2'", ImageView.class);
    target.mTvDev1 = Utils.findRequiredViewAsType(source, R.id.tv_dev_1, "field 'mTvDev1'", TextView.class);
    target.mTvDev2 = Utils.findRequiredViewAsType(source, R.id.tv_dev_2, "field 'mTvDev2'", TextView.class);
    target.mIvHighOrder1 = Utils.findRequiredViewAsType(source, R.id.iv_high_order_1, "field 'mIvHighOrder1'", ImageView.class);
    target.mIvHighOrder2 = Utils.findRequiredViewAsType(source, R.id.iv_high_order_2, "field 'mIvHighOrder2'", ImageView.class);
    target.mTvHighOrder1 = Utils.findRequiredViewAsType(source, R.id.tv_high_order_1, "field 'mTvHighOrder1'", TextView.class);
    target.mTvHighOrder2 = Utils.findRequiredViewAsType(source, R.id.tv_high_order_2, "field 'mTvHighOrder2'", TextView.class);
    target.mIvSync1 = Utils.findRequiredViewAsType(source, R.id.iv_sync_1, "field 'mIvSync1'", ImageView.class);
    target.mIvSync2 = Utils.findRequiredViewAsType(source, R.id.iv_sync_2, "field 'mIvSync2'", ImageView.class);
    target.mTvSync1 = Utils.findRequiredViewAsType(source, R.id.tv_sync_1, "field 'mTvSync1'", TextView.class);
    target.mTvSync2 = Utils.findRequiredViewAsType(source, R.id.tv_sync_2, "field 'mTvSync2'", TextView.class);
    target.mLlDevCtrl = Utils.findRequiredViewAsType(source, R.id.ll_dev_ctrl, "field 'mLlDevCtrl'", LinearLayout.class);
    target.mLlHighOrderCtrl = Utils.findRequiredViewAsType(source, R.id.ll_high_order_ctrl, "field 'mLlHighOrderCtrl'", LinearLayout.class);
    target.mLlSyncCtrl = Utils.findRequiredViewAsType(source, R.id.ll_sync_ctrl, "field 'mLlSyncCtrl'", LinearLayout.class);
    // Found as a raw View first, then cast, because the uncast view is also stored in viewLlDev1
    // and given the listener; the description names both the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_dev1, "field 'mLlDev1' and method 'onDev1Click'");
    target.mLlDev1 = Utils.castView(view, R.id.ll_dev1, "field 'mLlDev1'", LinearLayout.class);
    viewLlDev1 = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a quick double tap calls onDev1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDev1Click();
      }
    });
    // Same three steps as the first dev row: find the raw view, cast it to LinearLayout, remember
    // it for unbind, then route clicks to onDev2Click.
    view = Utils.findRequiredView(source, R.id.ll_dev2, "field 'mLlDev2' and method 'onDev2Click'");
    target.mLlDev2 = Utils.castView(view, R.id.ll_dev2, "field 'mLlDev2'", LinearLayout.class);
    viewLlDev2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDev2Click();
      }
    });
    // The high order rows follow the same pattern, each with its own handler, so each row can open
    // a different course.
    view = Utils.findRequiredView(source, R.id.ll_high_order1, "field 'mLlHighOrder1' and method 'onHighOrder1Click'");
    target.mLlHighOrder1 = Utils.castView(view, R.id.ll_high_order1, "field 'mLlHighOrder1'", LinearLayout.class);
    viewLlHighOrder1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighOrder1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_order2, "field 'mLlHighOrder2' and method 'onHighOrder2Click'");
    target.mLlHighOrder2 = Utils.castView(view, R.id.ll_high_order2, "field 'mLlHighOrder2'", LinearLayout.class);
    viewLlHighOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighOrder2Click();
      }
    });
    // The sync rows follow the same pattern, with their own handlers.
    view = Utils.findRequiredView(source, R.id.ll_sync1, "field 'mLlSync1' and method 'onSync1Click'");
    target.mLlSync1 = Utils.castView(view, R.id.ll_sync1, "field 'mLlSync1'", LinearLayout.class);
    viewLlSync1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSync1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sync2, "field 'mLlSync2' and method 'onSync2Click'");
    target.mLlSync2 = Utils.castView(view, R.id.ll_sync2, "field 'mLlSync2'", LinearLayout.class);
    viewLlSync2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSync2Click();
      }
    });
    // The three "more" links are TextViews, not LinearLayouts. Each one calls the section-wide
    // handler (onDevClick, onSyncClick, onHighOrderClick) rather than a per-item one.
    view = Utils.findRequiredView(source, R.id.tv_dev_more, "field 'mTvDevMore' and method 'onDevClick'");
    target.mTvDevMore = Utils.castView(view, R.id.tv_dev_more, "field 'mTvDevMore'", TextView.class);
    viewTvDevMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync_more, "field 'mTvSyncMore' and method 'onSyncClick'");
    target.mTvSyncMore = Utils.castView(view, R.id.tv_sync_more, "field 'mTvSyncMore'", TextView.class);
    viewTvSyncMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_order_more, "field 'mTvHighOrderMore' and method 'onHighOrderClick'");
    target.mTvHighOrderMore = Utils.castView(view, R.id.tv_high_order_more, "field 'mTvHighOrderMore'", TextView.class);
    viewTvHighOrderMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighOrderClick();
      }
    });
  }

  /**
   * Clears the bindings; it must be called at most once. Subclasses that override it must call
   * through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment.
    SchoolFragment target = this.target;
    // A null target means unbind already ran; failing here keeps the listener removal below from
    // dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the fragment is set back to null. After this, the
    // fragment's code must not touch these views.
    target.ivPlayStatus = null;
    target.txtPlayStatus = null;
    target.txtPlayName = null;
    target.videoPlayer = null;
    target.scrollView = null;
    target.rvList = null;
    target.layoutNoData = null;
    target.layoutOnline = null;
    target.srl = null;
    target.ivNoData = null;
    target.mIvDev1 = null;
    target.mIvDev2 = null;
    target.mTvDev1 = null;
    target.mTvDev2 = null;
    target.mIvHighOrder1 = null;
    target.mIvHighOrder2 = null;
    target.mTvHighOrder1 = null;
    target.mTvHighOrder2 = null;
    target.mIvSync1 = null;
    target.mIvSync2 = null;
    target.mTvSync1 = null;
    target.mTvSync2 = null;
    target.mLlDevCtrl = null;
    target.mLlHighOrderCtrl = null;
    target.mLlSyncCtrl = null;
    target.mLlDev1 = null;
    target.mLlDev2 = null;
    target.mLlHighOrder1 = null;
    target.mLlHighOrder2 = null;
    target.mLlSync1 = null;
    target.mLlSync2 = null;
    target.mTvDevMore = null;
    target.mTvSyncMore = null;
    target.mTvHighOrderMore = null;

    // Removing the listeners matters because each anonymous listener holds the fragment. A view
    // that outlives the fragment would otherwise keep it reachable and could call a handler on a
    // fragment whose fields are now null.
    viewTvDevMore.setOnClickListener(null);
    viewTvDevMore = null;
    viewLlDev1.setOnClickListener(null);
    viewLlDev1 = null;
    viewLlDev2.setOnClickListener(null);
    viewLlDev2 = null;
    viewTvHighOrderMore.setOnClickListener(null);
    viewTvHighOrderMore = null;
    viewLlHighOrder1.setOnClickListener(null);
    viewLlHighOrder1 = null;
    viewLlHighOrder2.setOnClickListener(null);
    viewLlHighOrder2 = null;
    viewTvSyncMore.setOnClickListener(null);
    viewTvSyncMore = null;
    viewLlSync1.setOnClickListener(null);
    viewLlSync1 = null;
    viewLlSync2.setOnClickListener(null);
    viewLlSync2 = null;
  }
}
