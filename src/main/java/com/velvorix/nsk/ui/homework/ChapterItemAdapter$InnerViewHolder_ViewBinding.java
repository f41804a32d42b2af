/*
 * Fills the text field and the dot field of a chapter cell holder from the row view passed in, and
 * nulls them again on unbind. Both views are required, so a row layout missing either id fails at
 * construction. Calling unbind a second time throws.
 */
package com.velvorix.nsk.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class ChapterItemAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private ChapterItemAdapter.InnerViewHolder target;

  @UiThread
  public ChapterItemAdapter$InnerViewHolder_ViewBinding(ChapterItemAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    // The field named vsDot is bound to the iv_dot image view.
    target.vsDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'vsDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterItemAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.vsDot = null;
  }
}
