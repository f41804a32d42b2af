/*
 * Attaches click handlers for MainShareView. Five required views under the source are found by id,
 * and each gets a debouncing listener that calls the matching on-click method with the tapped
 * view. No view is stored in a MainShareView field. The binding keeps its own references only so
 * that unbind can detach the listeners, and unbind may run once.
 */
package com.velvorix.nsk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class MainShareView_ViewBinding implements Unbinder {
  private MainShareView target;

  private View viewLayoutWechat;

  private View viewLayoutFriends;

  private View viewLayoutQq;

  private View viewLayoutLink;

  private View viewBtnCancel;

  @UiThread
  public MainShareView_ViewBinding(MainShareView target) {
    // The view is its own lookup source, because its layout is added to it as a child.
    this(target, target);
  }

  @UiThread
  public MainShareView_ViewBinding(final MainShareView target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an error that names the quoted method.
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onClickWechat'");
    viewLayoutWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWechat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_friends, "method 'onClickFriends'");
    viewLayoutFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFriends(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClickQQ'");
    viewLayoutQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQQ(v);
      }
    });
    // layout_link is wired to onClickQQZone, which reports SMS to the listener.
    view = Utils.findRequiredView(source, R.id.layout_link, "method 'onClickQQZone'");
    viewLayoutLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQQZone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the dialog bindings, no target fields are cleared here because none were assigned;
    // the null check still makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLayoutWechat.setOnClickListener(null);
    viewLayoutWechat = null;
    viewLayoutFriends.setOnClickListener(null);
    viewLayoutFriends = null;
    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewLayoutLink.setOnClickListener(null);
    viewLayoutLink = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
