/*
 * Connects a JobEditorActivity to its image layout, location text, toolbar and content editor, and
 * routes taps on the location row to onClickLocation. unbind clears the fields and removes that
 * listener, and it throws if called twice.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.ImageLayoutView;
import com.velvorix.nsk.ui.MyToolBar;

public class JobEditorActivity_ViewBinding implements Unbinder {
  private JobEditorActivity target;

  /**
   * Holds the location row because the activity keeps no field for it, and unbind needs it to
   * remove the click listener.
   */
  private View viewLayoutLocation;

  @UiThread
  public JobEditorActivity_ViewBinding(JobEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobEditorActivity_ViewBinding(final JobEditorActivity target, View source) {
    this.target = target;

    // The ilv field is bound to the layout_imgs id, not to an id named after the field.
    target.ilv = Utils.findRequiredViewAsType(source, R.id.layout_imgs, "field 'ilv'", ImageLayoutView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // The row is only clicked and never stored on the activity, so it is not cast to a specific
    // view type.
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClickLocation'");
    viewLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocation(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilv = null;
    target.txtLocation = null;
    target.toolBar = null;
    target.etContent = null;

    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
  }
}
