/*
 * Binds eight views of Homework100DayContentDetailActivity into its fields and sends taps on the
 * refresh button to onClickRefresh. unbind nulls those fields and detaches the listener. Each
 * lookup is required, so a layout missing any of these ids fails during construction rather than
 * later through a null field. The refresh button is not stored on the activity; only this class
 * keeps it, in btnRefreshView, so unbind can reach it.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class Homework100DayContentDetailActivity_ViewBinding implements Unbinder {
  private Homework100DayContentDetailActivity target;

  private View btnRefreshView;

  @UiThread
  public Homework100DayContentDetailActivity_ViewBinding(Homework100DayContentDetailActivity target) {
    // Searching from the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Homework100DayContentDetailActivity_ViewBinding(final Homework100DayContentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Views looked up without a type, such as this one, stay plain View because the activity only
    // toggles their visibility.
    target.layoutNoNet = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoNet'");
    target.layoutSV = Utils.findRequiredView(source, R.id.sv, "field 'layoutSV'");
    target.layoutComment = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_scroe, "field 'txtScore'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    // The lookup message names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClickRefresh'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Homework100DayContentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.toolBar = null;
    target.txtTime = null;
    target.rvList = null;
    target.layoutNoNet = null;
    target.layoutSV = null;
    target.layoutComment = null;
    target.txtScore = null;
    target.txtComment = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
