/*
 * Connects the six views of a job row to JobListAdapter.InnerImageHolder and releases them in
 * unbind. Five views are found by id and cast to their declared types. layout_location stays a
 * plain View, because the holder only toggles its visibility.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.ImageDisplayView;

public class JobListAdapter$InnerImageHolder_ViewBinding implements Unbinder {
  private JobListAdapter.InnerImageHolder target;

  @UiThread
  public JobListAdapter$InnerImageHolder_ViewBinding(JobListAdapter.InnerImageHolder target,
      View source) {
    this.target = target;

    // Any missing id makes the library lookup throw, and the quoted field name appears in that
    // error.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.ilv = Utils.findRequiredViewAsType(source, R.id.ilv, "field 'ilv'", ImageDisplayView.class);
    target.layoutLocation = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JobListAdapter.InnerImageHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.ivType = null;
    target.txtContent = null;
    target.txtLocation = null;
    target.ilv = null;
    target.layoutLocation = null;
  }
}
