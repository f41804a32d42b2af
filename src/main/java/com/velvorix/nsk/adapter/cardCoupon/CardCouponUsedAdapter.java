/*
 * Lists used coupons as rows in the shared coupon row layout, adding the time each coupon was
 * used. bindItem fills the default coupon image, a fixed title, the labelled gift name and code, a
 * fixed status text and the formatted use time. A single date formatter is kept per adapter and
 * reused for every row. The base class's onBindViewHolder stays in place, so item click and
 * long-click listeners set on the base class apply to these rows.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// 已經使用
public class CardCouponUsedAdapter extends BaseListAdapter<CardCouponUsedAdapter.InnerViewHolder, CouponListResponse.Coupon> {

    public CardCouponUsedAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public CardCouponUsedAdapter(Context context, List<CouponListResponse.Coupon> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The pattern puts literal characters after the year, month and day and pads month and day to
     * two digits; SimpleDateFormat keeps mutable state, so this shared instance relies on binds
     * happening on one thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        CouponListResponse.Coupon item = getItems().get(position);
        holder.ivCard.setBackgroundResource(R.mipmap.img_default_coupons);
        holder.txtTitle.setText("礼品兑换券");
        // Concatenation shows a null gift name or code as the text null.
        holder.txtDesc1.setText("兑换礼品：" + item.getGiftName());
        holder.txtDesc2.setText("兑换码：" + item.getCode());
        holder.txtCount.setText("已使用");
        // The use time is passed to Date(long), so it is read as milliseconds since the epoch and
        // formatted in the device's default time zone.
        holder.txtTime.setText(dateFormat.format(new Date(item.getUseTime())));

    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is shared with the expired-coupon and unused-coupon adapters and must also
        // contain txt_time1 for the time field.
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

        @BindView(R.id.txt_time1)
        TextView txtTime;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // The matching _ViewBinding class fills all six fields and throws if any id is missing
            // from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
