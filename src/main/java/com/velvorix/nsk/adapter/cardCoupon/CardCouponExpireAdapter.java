/*
 * Lists expired coupons as rows in the shared coupon row layout. bindItem puts the default coupon
 * image, a fixed title, the gift name and code after fixed labels, and a fixed status text into
 * the holder's five views. Rows keep the base class's onBindViewHolder, so item click and
 * long-click listeners set on the base class apply to them.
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

// 已過期
public class CardCouponExpireAdapter extends BaseListAdapter<CardCouponExpireAdapter.InnerViewHolder, CouponListResponse.Coupon> {

    public CardCouponExpireAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public CardCouponExpireAdapter(Context context, List<CouponListResponse.Coupon> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        CouponListResponse.Coupon item = getItems().get(position);
        // Every row gets the same default coupon image as its background, whatever the coupon is.
        holder.ivCard.setBackgroundResource(R.mipmap.img_default_coupons);
        holder.txtTitle.setText("礼品兑换券");
        // String concatenation turns a null gift name or code into the text null after the label.
        holder.txtDesc1.setText("兑换礼品：" + item.getGiftName());
        holder.txtDesc2.setText("兑换码：" + item.getCode());
        holder.txtCount.setText("已过期");
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the unused-coupon and used-coupon adapters.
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
            // Binding goes through the matching _ViewBinding class, which throws if any of the
            // five ids is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
