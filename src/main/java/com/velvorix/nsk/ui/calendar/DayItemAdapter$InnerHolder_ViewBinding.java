/*
 * Binds the three InnerHolder view fields to views found by id in the inflated item layout.
 * ButterKnife's required lookups fail with an exception when an id is missing. unbind nulls the
 * fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.velvorix.nsk.ui.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class DayItemAdapter$InnerHolder_ViewBinding implements Unbinder {

  private DayItemAdapter.InnerHolder target;

  @UiThread
  public DayItemAdapter$InnerHolder_ViewBinding(DayItemAdapter.InnerHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DayItemAdapter.InnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDesc = null;
    target.layoutMain = null;
  }
}
