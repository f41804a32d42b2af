/*
 * Binds the title, time and points views of a RecommendJifenAdapter item holder from its row, and
 * nulls them in unbind. Only item rows use it, since the footer holder has no bound fields.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * Binds the reason, time and amount of a points row.
 */
public class RecommendJifenAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind.
   */
  private RecommendJifenAdapter.InnerViewHolder target;

  @UiThread
  public RecommendJifenAdapter$InnerViewHolder_ViewBinding(RecommendJifenAdapter.InnerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the class differs, naming the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtJifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txtJifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendJifenAdapter.InnerViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtJifen = null;
  }
}
