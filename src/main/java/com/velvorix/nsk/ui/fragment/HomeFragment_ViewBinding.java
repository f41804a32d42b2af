/*
 * Connects a HomeFragment to its inflated layout. The constructor finds each required view by id,
 * stores five of them in the fragment's fields, and attaches debounced click listeners that call
 * the fragment's handler methods. It keeps every click view so unbind can detach it later. The
 * binding is created by ButterKnife.bind(this, view) in HomeFragment.onViewCreated. unbind nulls
 * the fragment's fields and clears the listeners, and it may run only once.
 */
package com.velvorix.nsk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.CustomMaterialSmoothRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View layoutHotStyleView;

  private View jifen2BookView;

  private View gongYiView;

  private View diaryView;

  private View shopView;

  private View startStudentsView;

  private View everydaySignView;

  private View cardCouponView;

  private View friendView;

  /**
   * Must run on the main thread, since it reads and changes views.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is absent from source; the quoted text names the field or
    // method in that error message.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bgaBanner'", BGABanner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomMaterialSmoothRefreshLayout.class);
    target.layoutHotClass = Utils.findRequiredView(source, R.id.layout_hot_class, "field 'layoutHotClass'");
    // layout_hot_style is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_hot_style, "field 'layoutHotStyle' and method 'onClickInfo'");
    target.layoutHotStyle = view;
    layoutHotStyleView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // finished with the first one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfo();
      }
    });
    // gifImageView is only looked up; it gets no listener.
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_user_unsign, "field 'gifImageView'", GifImageView.class);
    // Method-only bindings set no fragment field; the view is kept here just so unbind can clear
    // it.
    view = Utils.findRequiredView(source, R.id.iv_jifen2book, "method 'onClickJifen2Book'");
    jifen2BookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJifen2Book(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gongyi, "method 'onClickGongYi'");
    gongYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGongYi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diary, "method 'onClickDiary'");
    diaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDiary(v);
      }
    });
    // iv_shop is routed to onClickHomework, which opens ActivityShopActivity.
    view = Utils.findRequiredView(source, R.id.iv_shop, "method 'onClickHomework'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHomework(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_students, "method 'onClikcStartStudents'");
    startStudentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikcStartStudents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_everyday_sign, "method 'onClickEverydaySign'");
    everydaySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEverydaySign(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_coupon, "method 'onClickCardCoupon'");
    cardCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardCoupon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend, "method 'onClickDaoShuoRenSheng'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDaoShuoRenSheng(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree.
    target.bgaBanner = null;
    target.refreshLayout = null;
    target.layoutHotClass = null;
    target.layoutHotStyle = null;
    target.gifImageView = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // target each listener captured.
    layoutHotStyleView.setOnClickListener(null);
    layoutHotStyleView = null;
    jifen2BookView.setOnClickListener(null);
    jifen2BookView = null;
    gongYiView.setOnClickListener(null);
    gongYiView = null;
    diaryView.setOnClickListener(null);
    diaryView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    startStudentsView.setOnClickListener(null);
    startStudentsView = null;
    everydaySignView.setOnClickListener(null);
    everydaySignView = null;
    cardCouponView.setOnClickListener(null);
    cardCouponView = null;
    friendView.setOnClickListener(null);
    friendView = null;
  }
}
