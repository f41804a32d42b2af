/*
 * Connects a SchoolInformationAdapter.InnerViewHolder to its row layout through ButterKnife. The
 * constructor looks up four child views of source by id, casts each one to its widget type and
 * stores it in the holder's fields. unbind() then clears those fields again, and one binding
 * object serves exactly one holder.
 */
package com.velvorix.nsk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class SchoolInformationAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private SchoolInformationAdapter.InnerViewHolder target;
    
    @UiThread
    public SchoolInformationAdapter$InnerViewHolder_ViewBinding(SchoolInformationAdapter.InnerViewHolder target, View source) {
        this.target = target;
        
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        SchoolInformationAdapter.InnerViewHolder target = this.target;
        // Because target is nulled on the first unbind, a second call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtTime = null;
        target.ivImg = null;
    }
}
