/*
 * Uses ButterKnife's Utils to bind the three views of a DayItemAdapter.InnerHolder by id and
 * clears them again on unbind. The constructor fails when an id is missing or points to a view of
 * another type. unbind nulls target, so a second call throws IllegalStateException.
 */
package com.velvorix.nsk.ui.signCalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class DayItemAdapter$InnerHolder_ViewBinding implements Unbinder {
  private DayItemAdapter.InnerHolder target;

  @UiThread
  public DayItemAdapter$InnerHolder_ViewBinding(DayItemAdapter.InnerHolder target, View source) {
    this.target = target;

    target.btnItem = Utils.findRequiredViewAsType(source, R.id.btn_item, "field 'btnItem'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayItemAdapter.InnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnItem = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}
