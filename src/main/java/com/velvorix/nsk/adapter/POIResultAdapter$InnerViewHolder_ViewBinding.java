/*
 * Looks up the name, address and selection mark views of a POIResultAdapter row holder, and clears
 * them in unbind.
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
 * Binds the name, address and check mark of a place row.
 */
public class POIResultAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null and then empties the holder's fields.
   */
  private POIResultAdapter.InnerViewHolder target;

  @UiThread
  public POIResultAdapter$InnerViewHolder_ViewBinding(POIResultAdapter.InnerViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // ivSelected must be an ImageView. A view of another class under this id makes the lookup
    // throw.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POIResultAdapter.InnerViewHolder target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtAddress = null;
    target.ivSelected = null;
  }
}
