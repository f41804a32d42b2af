/*
 * Connects taps on the iv_100day view to HomeworkActivity.onClick100Day, passing the tapped view,
 * and removes that listener on unbind. No activity field is assigned, so the only state is the
 * listened view kept here.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  private View iv100DayView;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_100day, "method 'onClick100Day'");
    iv100DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick100Day(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    // Detaching the listener drops its reference to the activity.
    iv100DayView.setOnClickListener(null);
    iv100DayView = null;
  }
}
