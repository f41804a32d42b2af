/*
 * Looks up the title, description and tip views of a HomeworkTypeDetailAdapter row by id and
 * stores them in the holder; unbind nulls them again.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class HomeworkTypeDetailAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private HomeworkTypeDetailAdapter.InnerViewHolder target;

    @UiThread
    public HomeworkTypeDetailAdapter$InnerViewHolder_ViewBinding(HomeworkTypeDetailAdapter.InnerViewHolder innerViewHolder, View source) {
        this.target = innerViewHolder;
        // Each lookup throws if the id is absent under source or the view is not a TextView.
        innerViewHolder.txtTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        innerViewHolder.txtDesc = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        innerViewHolder.txtTip = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkTypeDetailAdapter.InnerViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.txtTitle = null;
        viewHolder.txtDesc = null;
        viewHolder.txtTip = null;
    }
}
