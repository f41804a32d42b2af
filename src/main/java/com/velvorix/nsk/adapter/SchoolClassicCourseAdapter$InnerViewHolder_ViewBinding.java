/*
 * Finds the cover image, title and intro views of a SchoolClassicCourseAdapter row holder and
 * assigns them, and unbind nulls all three.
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
 * Binds the cover, title and introduction of a classic course row.
 */
public class SchoolClassicCourseAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind clears it, so a second unbind is detected.
   */
  private SchoolClassicCourseAdapter.InnerViewHolder target;

  @UiThread
  public SchoolClassicCourseAdapter$InnerViewHolder_ViewBinding(SchoolClassicCourseAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // ivImg must be an ImageView and the other two TextViews. A missing id or a wrong class
    // throws, naming the field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolClassicCourseAdapter.InnerViewHolder target = this.target;
    // Throws once the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.txtTitle = null;
    target.txtIntro = null;
  }
}
