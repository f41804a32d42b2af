/*
 * Finds the month label and the calendar view under a root view and stores them in
 * HomeworkContentListActivity's fields. unbind nulls both fields and throws if it is called twice.
 * No click handlers are bound here.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.calendar.CalendarDay;

public class HomeworkContentListActivity_ViewBinding implements Unbinder {
  private HomeworkContentListActivity target;

  @UiThread
  public HomeworkContentListActivity_ViewBinding(HomeworkContentListActivity target) {
    // Roots the lookup at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkContentListActivity_ViewBinding(HomeworkContentListActivity target, View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.calendarDay = Utils.findRequiredViewAsType(source, R.id.cd, "field 'calendarDay'", CalendarDay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkContentListActivity target = this.target;
    // The first unbind clears target, so a repeat call throws instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.calendarDay = null;
  }
}
