/*
 * Connects a CollectCourseAdapter row holder to its six views: the title, intro and author
 * TextViews, the cover and iv_del ImageViews and the collect Button. The constructor looks each
 * one up in the row view and stores it in the holder. unbind() drops the holder reference first
 * and then nulls every field, so a second unbind() throws IllegalStateException.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class CollectCourseAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private CollectCourseAdapter.InnerViewHolder target;

    @UiThread
    public CollectCourseAdapter$InnerViewHolder_ViewBinding(CollectCourseAdapter.InnerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so the layout
        // must define all six ids.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
        target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", Button.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectCourseAdapter.InnerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtIntro = null;
        target.txtAuthor = null;
        target.ivCover = null;
        target.btnCollect = null;
        target.ivDel = null;
    }
}
