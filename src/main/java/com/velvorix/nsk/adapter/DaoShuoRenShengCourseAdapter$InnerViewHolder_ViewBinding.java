/*
 * Attaches the cover ImageView and the title and intro TextViews of a DaoShuoRenShengCourseAdapter
 * row holder. The constructor finds each view in the row by id and type, and unbind() nulls them,
 * throwing IllegalStateException if the bindings were already cleared.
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

public class DaoShuoRenShengCourseAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private DaoShuoRenShengCourseAdapter.InnerViewHolder target;

  @UiThread
  public DaoShuoRenShengCourseAdapter$InnerViewHolder_ViewBinding(DaoShuoRenShengCourseAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the row lacks that id or the view has another type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DaoShuoRenShengCourseAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.txtTitle = null;
    target.txtIntro = null;
  }
}
