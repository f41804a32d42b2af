/*
 * Connects the seven views of a course row to NskClassListAdapter.ViewHolder and releases them in
 * unbind. Each one is found by id inside the row view and cast to ImageView or TextView.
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

public class NskClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NskClassListAdapter.ViewHolder target;

  @UiThread
  public NskClassListAdapter$ViewHolder_ViewBinding(NskClassListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the library lookup throw. The quoted field
    // name in the error identifies which binding failed.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTvInfo'", TextView.class);
    target.mTvMainTalk = Utils.findRequiredViewAsType(source, R.id.txt_main_talk, "field 'mTvMainTalk'", TextView.class);
    target.mTvJiFen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'mTvJiFen'", TextView.class);
    target.mTvWisdomCount = Utils.findRequiredViewAsType(source, R.id.tv_wisdom_count, "field 'mTvWisdomCount'", TextView.class);
    target.mTvJiaGe = Utils.findRequiredViewAsType(source, R.id.txt_jiage, "field 'mTvJiaGe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second call sees null and
    // throws.
    NskClassListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no view references until it is bound again.
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mTvMainTalk = null;
    target.mTvJiFen = null;
    target.mTvWisdomCount = null;
    target.mTvJiaGe = null;
  }
}
