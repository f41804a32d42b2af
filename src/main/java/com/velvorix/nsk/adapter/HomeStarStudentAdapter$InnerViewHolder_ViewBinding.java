/*
 * Fills the photo and name fields of a HomeStarStudentAdapter cell holder from the cell's views,
 * and nulls them in unbind.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * Binds the photo and name of a star student cell.
 */
public class HomeStarStudentAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run.
   */
  private HomeStarStudentAdapter.InnerViewHolder target;

  @UiThread
  public HomeStarStudentAdapter$InnerViewHolder_ViewBinding(HomeStarStudentAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class, naming
    // the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStarStudentAdapter.InnerViewHolder target = this.target;
    // A second unbind, after target was cleared, throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.txtName = null;
  }
}
