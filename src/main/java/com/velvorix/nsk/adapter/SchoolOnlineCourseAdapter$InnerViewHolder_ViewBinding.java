/*
 * Connects a view holder's widget fields to the views in an item layout, and later clears them.
 * The constructor finds each view by id under the given root and stores it in the matching holder
 * field. unbind drops all of those references and works once per instance.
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
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;

public class SchoolOnlineCourseAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SchoolOnlineCourseAdapter.InnerViewHolder target;

  @UiThread
  public SchoolOnlineCourseAdapter$InnerViewHolder_ViewBinding(SchoolOnlineCourseAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPlusPeople = Utils.findRequiredViewAsType(source, R.id.txt_plus_people, "field 'txtPlusPeople'", TextView.class);
    target.ivLvl = Utils.findRequiredViewAsType(source, R.id.iv_lvl, "field 'ivLvl'", ImageView.class);
    target.layoutPlus = Utils.findRequiredView(source, R.id.layout_plus, "field 'layoutPlus'");
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.txtPlus = Utils.findRequiredViewAsType(source, R.id.txt_plus, "field 'txtPlus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolOnlineCourseAdapter.InnerViewHolder target = this.target;
    // A second call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.videoPlayer = null;
    target.txtStatus = null;
    target.txtName = null;
    target.txtPlusPeople = null;
    target.ivLvl = null;
    target.layoutPlus = null;
    target.ivPlus = null;
    target.txtPlus = null;
  }
}
