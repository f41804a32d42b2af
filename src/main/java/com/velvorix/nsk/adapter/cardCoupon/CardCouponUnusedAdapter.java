/*
 * Lists unused coupons as rows in the shared coupon row layout. For each position, bindItem sets
 * the default coupon image, a fixed title, and the gift name and redemption code after fixed
 * labels. The base class's onBindViewHolder is kept, so item click and long-click listeners set on
 * the base class reach these rows.
 */
package com.velvorix.nsk.adapter.cardCoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.card.CouponListResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;

import java.util.List;

// 未使用
public class CardCouponUnusedAdapter extends BaseListAdapter<CardCouponUnusedAdapter.InnerViewHolder, CouponListResponse.Coupon> {

    public CardCouponUnusedAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public CardCouponUnusedAdapter(Context context, List<CouponListResponse.Coupon> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        CouponListResponse.Coupon item = getItems().get(position);
        // The background is the same default coupon image for every coupon.
        holder.ivCard.setBackgroundResource(R.mipmap.img_default_coupons);
        holder.txtTitle.setText("礼品兑换券");
        // A null gift name or code is concatenated as the text null after the label.
        holder.txtDesc1.setText("兑换礼品：" + item.getGiftName());
        holder.txtDesc2.setText("兑换码：" + item.getCode());
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This layout is also used by the expired-coupon and used-coupon adapters.
        return new InnerViewHolder(inflater.inflate(R.layout.item_card_coupon_unused_list, parent, false));
    }

    LayoutInflater inflater;

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card)
        ImageView ivCard;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_desc_1)
        TextView txtDesc1;

        @BindView(R.id.txt_desc_2)
        TextView txtDesc2;

        @BindView(R.id.txt_count)
        TextView txtCount;


        public InnerViewHolder(View itemView) {
            super(itemView);
            // The matching _ViewBinding class does the lookups and throws if any of the five ids
            // is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
