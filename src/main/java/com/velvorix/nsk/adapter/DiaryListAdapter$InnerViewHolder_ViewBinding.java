/*
 * Wires the seven view fields of a DiaryListAdapter row holder to the views found under the row's
 * root view, and clears them again in unbind. The constructor stores the holder so that unbind can
 * null the same fields. A second unbind finds no holder and throws.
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
 * Binds the diary row views; the location and cover groups are plain Views whose visibility
 * changes.
 */
public class DiaryListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private DiaryListAdapter.InnerViewHolder target;

  @UiThread
  public DiaryListAdapter$InnerViewHolder_ViewBinding(DiaryListAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class,
    // and the message names the field.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layoutLocation = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.layoutCover = Utils.findRequiredView(source, R.id.layout_cover, "field 'layoutCover'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryListAdapter.InnerViewHolder target = this.target;
    // Reading the field into a local first lets the check and the clearing act on one value, so a
    // second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.txtTime = null;
    target.txtContent = null;
    target.layoutLocation = null;
    target.txtLocation = null;
    target.layoutCover = null;
    target.ivCover = null;
    target.ivVideo = null;
  }
}
