/*
 * Connects the eight views of a HopeWelfareListAdapter row to the holder's fields by id, casting
 * each to its declared widget type. unbind clears them again so the holder drops its view
 * references.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class HopeWelfareListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private HopeWelfareListAdapter.InnerViewHolder target;

    @UiThread
    public HopeWelfareListAdapter$InnerViewHolder_ViewBinding(HopeWelfareListAdapter.InnerViewHolder innerViewHolder, View source) {
        this.target = innerViewHolder;
        // Each findRequiredViewAsType call throws if its id is missing under source or the view
        // has another type, so layout and holder must stay in step.
        innerViewHolder.mLlHope = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_hope, "field 'mLlHope'", LinearLayout.class);
        innerViewHolder.ivPic = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivPic'", ImageView.class);
        innerViewHolder.txtName = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        innerViewHolder.txtStatus = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        // txt_jindu backs the percentage text the adapter sets.
        innerViewHolder.txtJindu = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_jindu, "field 'txtJindu'", TextView.class);
        // The id progress maps to the field progressBar; field names need not match the id names.
        innerViewHolder.progressBar = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        innerViewHolder.txtSupport = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_support_num, "field 'txtSupport'", TextView.class);
        innerViewHolder.txtRaise = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_raise_num, "field 'txtRaise'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HopeWelfareListAdapter.InnerViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, and the null check above turns a second unbind into
        // an IllegalStateException.
        this.target = null;
        viewHolder.mLlHope = null;
        viewHolder.ivPic = null;
        viewHolder.txtName = null;
        viewHolder.txtStatus = null;
        viewHolder.txtJindu = null;
        viewHolder.progressBar = null;
        viewHolder.txtSupport = null;
        viewHolder.txtRaise = null;
    }
}
