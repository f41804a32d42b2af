/*
 * Attaches the unused-coupon row holder to its five views and detaches them again. The constructor
 * finds each id under source, checks the view type and assigns the view to the same-named holder
 * field. unbind nulls all five fields along with target. A second unbind sees target already null
 * and throws IllegalStateException.
 */
package com.velvorix.nsk.adapter.cardCoupon;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class CardCouponUnusedAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private CardCouponUnusedAdapter.InnerViewHolder target;

    @UiThread
    public CardCouponUnusedAdapter$InnerViewHolder_ViewBinding(CardCouponUnusedAdapter.InnerViewHolder target, View source) {
        this.target = target;

        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDesc1 = Utils.findRequiredViewAsType(source, R.id.txt_desc_1, "field 'txtDesc1'", TextView.class);
        target.txtDesc2 = Utils.findRequiredViewAsType(source, R.id.txt_desc_2, "field 'txtDesc2'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardCouponUnusedAdapter.InnerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the null check above.
        this.target = null;

        target.ivCard = null;
        target.txtTitle = null;
        target.txtDesc1 = null;
        target.txtDesc2 = null;
        target.txtCount = null;
    }
}
