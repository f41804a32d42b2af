/*
 * Binds a SchoolOfflineCourseAdapter.InnerViewHolder to its course row layout through ButterKnife.
 * The constructor finds six views under source by id, casts each to ImageView, TextView or
 * LinearLayout, and assigns it to the matching holder field. unbind() clears the target reference
 * first and then nulls each of those fields, so the holder no longer holds the views.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class SchoolOfflineCourseAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private SchoolOfflineCourseAdapter.InnerViewHolder target;
    
    @UiThread
    public SchoolOfflineCourseAdapter$InnerViewHolder_ViewBinding(SchoolOfflineCourseAdapter.InnerViewHolder target, View source) {
        this.target = target;
        
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
        target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
        // The layout id layout_tag feeds the field layoutTags; the names differ, so renaming
        // either side must keep this pair in step.
        target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTags'", LinearLayout.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        SchoolOfflineCourseAdapter.InnerViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing a holder that
        // was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.ivCover = null;
        target.ivNew = null;
        target.txtTitle = null;
        target.txtIntro = null;
        target.txtAuthor = null;
        target.layoutTags = null;
    }
}
