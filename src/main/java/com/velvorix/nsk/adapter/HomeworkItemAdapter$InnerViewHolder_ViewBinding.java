/*
 * Wires the four views of a HomeworkItemAdapter row holder and releases them again. The
 * constructor looks each view up by id under the given root and stores it in the holder's field,
 * and unbind nulls the same fields so the holder stops referencing the views.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class HomeworkItemAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private HomeworkItemAdapter.InnerViewHolder target;

    @UiThread
    public HomeworkItemAdapter$InnerViewHolder_ViewBinding(HomeworkItemAdapter.InnerViewHolder innerViewHolder, View source) {
        this.target = innerViewHolder;
        // findRequiredViewAsType throws if the id is missing under source or the view is not an
        // ImageView, so a layout without iv_icon fails here when the holder is built.
        innerViewHolder.ivIcon = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        innerViewHolder.txtTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        innerViewHolder.txtDesc = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        innerViewHolder.txtStatus = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkItemAdapter.InnerViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.ivIcon = null;
        viewHolder.txtTitle = null;
        viewHolder.txtDesc = null;
        viewHolder.txtStatus = null;
    }
}
