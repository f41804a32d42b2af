/*
 * Looks up the browse-book screen's views under a root view and stores them in the activity's
 * fields. It also attaches debounced click listeners that forward to the activity's before, next,
 * read and refresh handlers. The constructor does all the binding at once. unbind reverses it by
 * nulling the activity's fields and detaching the four listeners whose views it kept. The binding
 * has to be built after the activity's layout is set, and unbind may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class HomeworkBrowseBookActivity_ViewBinding implements Unbinder {
  private HomeworkBrowseBookActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the other three view
   * fields below.
   */
  private View txtBeforeView;

  private View txtNextView;

  private View btnReadView;

  private View btnRefreshView;

  @UiThread
  public HomeworkBrowseBookActivity_ViewBinding(HomeworkBrowseBookActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found. Called before setContentView, the required lookups below would not find their ids and
    // would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkBrowseBookActivity_ViewBinding(final HomeworkBrowseBookActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
    target.layoutNoNet = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoNet'");
    target.layoutSV = Utils.findRequiredView(source, R.id.sv, "field 'layoutSV'");
    // One lookup serves both the field and the click handler. The view is found once and cast to
    // TextView for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.txt_before, "field 'txtBefore' and method 'onClickBefore'");
    target.txtBefore = Utils.castView(view, R.id.txt_before, "field 'txtBefore'", TextView.class);
    txtBeforeView = view;
    // The debounced listener drops a second tap that arrives before it re-arms, so one quick
    // double tap runs onClickBefore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBefore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClickNext'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    target.txtCurChapter = Utils.findRequiredViewAsType(source, R.id.txt_cur_chapter, "field 'txtCurChapter'", TextView.class);
    target.txtTotalChapter = Utils.findRequiredViewAsType(source, R.id.txt_total_chapter, "field 'txtTotalChapter'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.layoutSubmit = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'");
    target.svText = Utils.findRequiredViewAsType(source, R.id.sv_test, "field 'svText'", ScrollView.class);
    // These two buttons have no field in the activity; they are looked up here only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'onClickRead'");
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRead(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClickRefresh'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClickRefresh takes no view argument, so the clicked view is
        // not passed on.
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkBrowseBookActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of touching released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.layoutNoNet = null;
    target.layoutSV = null;
    target.txtBefore = null;
    target.txtNext = null;
    target.txtCurChapter = null;
    target.txtTotalChapter = null;
    target.etContent = null;
    target.layoutSubmit = null;
    target.svText = null;

    // Removing each listener drops the view's reference back to the activity, which the anonymous
    // listener holds through target.
    txtBeforeView.setOnClickListener(null);
    txtBeforeView = null;
    txtNextView.setOnClickListener(null);
    txtNextView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
