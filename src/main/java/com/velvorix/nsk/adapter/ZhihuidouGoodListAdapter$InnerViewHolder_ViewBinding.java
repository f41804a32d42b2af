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
 * Copies each bound view from the row into the holder's fields; unbind clears them again.
 */
public class ZhihuidouGoodListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private ZhihuidouGoodListAdapter.InnerViewHolder target;

    @am
    public ZhihuidouGoodListAdapter$InnerViewHolder_ViewBinding(ZhihuidouGoodListAdapter.InnerViewHolder target, View source) {
        this.target = target;

        target.ivImg = e.b(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.txtTitle = e.b(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtIntro = e.b(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
        target.txtCount = e.b(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    }

    @Override
    @i
    public void unbind() {
        ZhihuidouGoodListAdapter.InnerViewHolder target = this.target;
        // A second unbind throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so the binding never holds the
        // holder after unbind starts.
        this.target = null;

        target.ivImg = null;
        target.txtTitle = null;
        target.txtIntro = null;
        target.txtCount = null;
    }
}
