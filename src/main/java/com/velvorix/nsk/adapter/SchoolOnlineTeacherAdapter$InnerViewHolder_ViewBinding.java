/*
 * Binds the online-course row holder's view fields to the child views of an inflated row, and
 * clears them again in unbind(). The constructor looks up each id under the given source view and
 * assigns it to the matching field. The required lookup fails at once if an id is absent or its
 * view has the wrong type, and the quoted field name is used in that error. unbind() drops the
 * stored holder reference before it nulls the fields, so only the first call succeeds.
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

public class SchoolOnlineTeacherAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private SchoolOnlineTeacherAdapter.InnerViewHolder target;

  @UiThread
  public SchoolOnlineTeacherAdapter$InnerViewHolder_ViewBinding(SchoolOnlineTeacherAdapter.InnerViewHolder target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPlusPeople = Utils.findRequiredViewAsType(source, R.id.txt_plus_people, "field 'txtPlusPeople'", TextView.class);
    target.ivLvl = Utils.findRequiredViewAsType(source, R.id.iv_lvl, "field 'ivLvl'", ImageView.class);
    // layoutPlus and layoutTemp are plain View fields, so they are found with findRequiredView and
    // need no type cast.
    target.layoutPlus = Utils.findRequiredView(source, R.id.layout_plus, "field 'layoutPlus'");
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.txtPlus = Utils.findRequiredViewAsType(source, R.id.txt_plus, "field 'txtPlus'", TextView.class);
    target.layoutTemp = Utils.findRequiredView(source, R.id.layout_temp, "field 'layoutTemp'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SchoolOnlineTeacherAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above throw IllegalStateException
    // on a second unbind() call.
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
    target.layoutTemp = null;
  }
}
