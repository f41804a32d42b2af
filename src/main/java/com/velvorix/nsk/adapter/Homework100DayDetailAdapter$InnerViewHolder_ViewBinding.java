/*
 * Connects the title and content TextViews of a Homework100DayDetailAdapter row holder to the
 * row's views, and nulls both fields in unbind.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * Binds the title and text of a homework part.
 */
public class Homework100DayDetailAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind.
   */
  private Homework100DayDetailAdapter.InnerViewHolder target;

  @UiThread
  public Homework100DayDetailAdapter$InnerViewHolder_ViewBinding(Homework100DayDetailAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes these lookups throw with the quoted field
    // name.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Homework100DayDetailAdapter.InnerViewHolder target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
  }
}
