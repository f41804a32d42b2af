/*
 * Binds four views of the class screen into NskClassActivity: the toolbar, swipe-refresh
 * container, nested scroll view and class list. unbind nulls them again and may run only once per
 * binding.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class NskClassActivity_ViewBinding implements Unbinder {
  private NskClassActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs.
   */
  @UiThread public NskClassActivity_ViewBinding(NskClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NskClassActivity_ViewBinding(NskClassActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.mMyToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mMyToolBar'", MyToolBar.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
  }

  @CallSuper
  @Override public void unbind() {
    NskClassActivity target = this.target;
    // Nulling target right after this check is what makes a second unbind call fail here instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyToolBar = null;
    target.mSrl = null;
    target.scrollView = null;
    target.mRvClass = null;
  }
}
