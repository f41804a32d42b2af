/*
 * Binds the title, time and count text views of the detail-list row holder to their child views,
 * and clears them in unbind(). Each lookup is required and typed, so a missing id or wrong view
 * class fails while the binding is built. unbind() can run only once, since it clears its holder
 * reference before the fields.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class ZhihuidouDetailListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private ZhihuidouDetailListAdapter.InnerViewHolder target;

  @UiThread
  public ZhihuidouDetailListAdapter$InnerViewHolder_ViewBinding(ZhihuidouDetailListAdapter.InnerViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ZhihuidouDetailListAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtCount = null;
  }
}
