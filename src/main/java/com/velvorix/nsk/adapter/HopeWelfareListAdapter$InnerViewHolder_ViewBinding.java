package com.velvorix.nsk.adapter;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.velvorix.nsk.R;

/**
 * Binder that fills all eight InnerViewHolder fields, including the LinearLayout and ProgressBar,
 * by id and type.
 */
public class HopeWelfareListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private HopeWelfareListAdapter.InnerViewHolder target;

    @am
    public HopeWelfareListAdapter$InnerViewHolder_ViewBinding(HopeWelfareListAdapter.InnerViewHolder innerViewHolder, View source) {
        this.target = innerViewHolder;
        innerViewHolder.mLlHope = (LinearLayout) e.b(source, R.id.ll_hope, "field 'mLlHope'", LinearLayout.class);
        innerViewHolder.ivPic = (ImageView) e.b(source, R.id.iv_img, "field 'ivPic'", ImageView.class);
        innerViewHolder.txtName = (TextView) e.b(source, R.id.txt_name, "field 'txtName'", TextView.class);
        innerViewHolder.txtStatus = (TextView) e.b(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        innerViewHolder.txtJindu = (TextView) e.b(source, R.id.txt_jindu, "field 'txtJindu'", TextView.class);
        innerViewHolder.progressBar = (ProgressBar) e.b(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        innerViewHolder.txtSupport = (TextView) e.b(source, R.id.txt_support_num, "field 'txtSupport'", TextView.class);
        innerViewHolder.txtRaise = (TextView) e.b(source, R.id.txt_raise_num, "field 'txtRaise'", TextView.class);
    }

    /**
     * Nulls every bound field and the target; a second call throws IllegalStateException.
     */
    @Override
    @i
    public void a() {
        HopeWelfareListAdapter.InnerViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first so any later call fails at the null check.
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
