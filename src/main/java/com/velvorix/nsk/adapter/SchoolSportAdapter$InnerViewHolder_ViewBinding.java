/*
 * Binds the four view fields of the sport-article row holder to their child views, and releases
 * them in unbind(). Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails when the binding is constructed. unbind() works only once, because it clears its
 * holder reference first.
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

public class SchoolSportAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private SchoolSportAdapter.InnerViewHolder target;

  @UiThread
  public SchoolSportAdapter$InnerViewHolder_ViewBinding(SchoolSportAdapter.InnerViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SchoolSportAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets the check above reject a repeated unbind().
    this.target = null;

    target.txtTitle = null;
    target.txtDesc = null;
    target.txtTime = null;
    target.ivImg = null;
  }
}
