/*
 * Binds the four row views of the goods-list holder by id and releases them again. The constructor
 * finds each view under source, checks its type and assigns it to the matching holder field.
 * unbind sets those fields and its own target to null. unbind works only once, because a second
 * call finds target null and throws IllegalStateException.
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

public class ZhihuidouGoodListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private ZhihuidouGoodListAdapter.InnerViewHolder target;

    @UiThread
    public ZhihuidouGoodListAdapter$InnerViewHolder_ViewBinding(ZhihuidouGoodListAdapter.InnerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // under source or the view has another type.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhihuidouGoodListAdapter.InnerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.txtTitle = null;
        target.txtIntro = null;
        target.txtCount = null;
    }
}
