package com.velvorix.nsk.adapter;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.velvorix.nsk.R;

/**
 * Binder that fills the four InnerViewHolder fields from the row view; each lookup is by id and
 * view type.
 */
public class HomeworkItemAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private HomeworkItemAdapter.InnerViewHolder target;

    @am
    public HomeworkItemAdapter$InnerViewHolder_ViewBinding(HomeworkItemAdapter.InnerViewHolder innerViewHolder, View source) {
        this.target = innerViewHolder;
        innerViewHolder.ivIcon = (ImageView) e.b(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        innerViewHolder.txtTitle = (TextView) e.b(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        innerViewHolder.txtDesc = (TextView) e.b(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        innerViewHolder.txtStatus = (TextView) e.b(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    }

    /**
     * Clears the fields once; a second call throws because target is already null.
     */
    @Override
    @i
    public void a() {
        HomeworkItemAdapter.InnerViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so a repeat call hits the null check above.
        this.target = null;
        viewHolder.ivIcon = null;
        viewHolder.txtTitle = null;
        viewHolder.txtDesc = null;
        viewHolder.txtStatus = null;
    }
}
