/*
 * Binds the picture and delete-icon views of an ImageLayoutAdapter tile to the holder by id, and
 * nulls them again in unbind.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class ImageLayoutAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private ImageLayoutAdapter.InnerViewHolder target;

    @UiThread
    public ImageLayoutAdapter$InnerViewHolder_ViewBinding(ImageLayoutAdapter.InnerViewHolder innerViewHolder, View source) {
        this.target = innerViewHolder;
        // A missing iv_res or iv_del, or a view that is not an ImageView, makes this throw when
        // the holder is built.
        innerViewHolder.ivRes = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_res, "field 'ivRes'", ImageView.class);
        innerViewHolder.ivDel = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageLayoutAdapter.InnerViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind hit the check above and throw.
        this.target = null;
        viewHolder.ivRes = null;
        viewHolder.ivDel = null;
    }
}
