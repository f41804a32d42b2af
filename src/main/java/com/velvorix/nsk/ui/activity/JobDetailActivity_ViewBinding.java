/*
 * Connects a JobDetailActivity to its content, location, image, comment, score and time views, and
 * clears those fields in unbind. No click listeners are installed, so unbind only nulls fields.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.ImageDisplayView;

public class JobDetailActivity_ViewBinding implements Unbinder {
  private JobDetailActivity target;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // Lookups start from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.ilv = Utils.findRequiredViewAsType(source, R.id.ilv, "field 'ilv'", ImageDisplayView.class);
    // layoutLocation and layoutComment are taken as plain Views, so no type check applies to them.
    target.layoutLocation = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
    target.layoutComment = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    // The field and the layout id are spelled differently here; the lookup uses the id.
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_scroe, "field 'txtScore'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw above instead of touching
    // the activity.
    this.target = null;

    target.txtContent = null;
    target.txtLocation = null;
    target.ilv = null;
    target.layoutLocation = null;
    target.layoutComment = null;
    target.txtScore = null;
    target.txtComment = null;
    target.txtTime = null;
  }
}
