/*
 * Sets up the views and click handlers for `EveryDaySignActivity`. The constructor looks up each
 * required view in the source view, assigns it to the matching field on the target, and attaches
 * debounced listeners that call `onClickSign` and `onClickReSign`. The one-argument constructor
 * uses the window's decor view as the source. `unbind` clears the fields and listeners, and it can
 * be called only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.signCalendar.CalendarDay;

public class EveryDaySignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second call is detected.
   */
  private EveryDaySignActivity target;

  /**
   * Kept so that `unbind` can remove the click listener from the same view.
   */
  private View viewUnsign;

  private View viewResign;

  @UiThread
  public EveryDaySignActivity_ViewBinding(EveryDaySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDaySignActivity_ViewBinding(final EveryDaySignActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    // `findRequiredView` throws and names the field or method from this description when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_unsign, "field 'btnUnsign' and method 'onClickSign'");
    target.btnUnsign = Utils.castView(view, R.id.btn_unsign, "field 'btnUnsign'", Button.class);
    viewUnsign = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSign(v);
      }
    });
    target.txtResignCount = Utils.findRequiredViewAsType(source, R.id.txt_sign_count, "field 'txtResignCount'", TextView.class);
    target.calendarDay = Utils.findRequiredViewAsType(source, R.id.cd, "field 'calendarDay'", CalendarDay.class);
    target.scrollView = Utils.findRequiredView(source, R.id.sv, "field 'scrollView'");
    // The resign button has no field, only a click handler, so it is looked up by id just to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_resign, "method 'onClickReSign'");
    viewResign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReSign(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDaySignActivity target = this.target;
    // Fails fast on a repeated unbind instead of calling setters on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.txtDate = null;
    target.txtWeek = null;
    target.btnUnsign = null;
    target.txtResignCount = null;
    target.calendarDay = null;
    target.scrollView = null;

    viewUnsign.setOnClickListener(null);
    viewUnsign = null;
    viewResign.setOnClickListener(null);
    viewResign = null;
  }
}
