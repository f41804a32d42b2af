/*
 * Shows points-redeemable goods in a RecyclerView list. Each row has a rounded cover image, an
 * HTML-rendered name, the points cost and a struck-through cash price. Rows are inflated from
 * item_jifen_goods_list and filled in bindItem, which also sets the cover's height to 1.5 times
 * its width. The first bind measures the cover and caches the resulting height in imageHeight.
 * Later binds set that height directly and load the image at once.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.jifen.JifenGoods;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.util.List;

public class JifenGoodsListAdapter extends BaseListAdapter<JifenGoodsListAdapter.InnerViewHolder, JifenGoods> {
    /**
     * Cover height in pixels, shared by every row; -1 means it has not been measured yet.
     */
    int imageHeight = -1;

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book)
        ImageView ivBook;
        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_jifen)
        TextView txtJifen;
        @BindView(R.id.txt_money)
        TextView txtMoney;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public JifenGoodsListAdapter(Context context) {
        super(context);
    }

    public JifenGoodsListAdapter(Context context, List<JifenGoods> list) {
        super(context, list);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the root layout parameters from the row XML are not
        // resolved against the RecyclerView.
        return new InnerViewHolder(View.inflate(context, R.layout.item_jifen_goods_list, null));
    }

    @Override
    public void bindItem(final InnerViewHolder holder, int position) {
        final JifenGoods goods = getItems().get(position);

        // Until a height is cached, the cover's width is read in a size callback. The image is
        // loaded only after the height has been set there.
        if (imageHeight == -1) {
            SizeUtils.forceGetViewSize(holder.ivBook, new SizeUtils.onGetSizeListener() {
                float ratio = 1.5f;

                @Override
                public void onGetSize(View view) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Height is width times ratio, truncated to int: a 200 px wide cover becomes
                    // 300 px tall.
                    layoutParams.height = (int) (view.getWidth() * ratio);
                    view.setLayoutParams(layoutParams);
                    // Several binds can register callbacks before any runs, so only the first
                    // callback's result is cached.
                    if (imageHeight == -1) {
                        imageHeight = layoutParams.height;
                    }

                    Picasso.with(JifenGoodsListAdapter.this.context)
                            .load(Uri.parse(AppUtils2.buildImageUrl(goods.getCover(), ImageUploader.ImageStyle.With_100)))
                            .placeholder(R.mipmap.placeholder_book)
                            .transform(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                            .into(holder.ivBook);
                }
            });
        } else {
            // Cached path: the stored height is reused, so rows bound after the first measurement
            // skip the callback.
            ViewGroup.LayoutParams layoutParams = holder.ivBook.getLayoutParams();
            layoutParams.height = imageHeight;
            holder.ivBook.setLayoutParams(layoutParams);

            Picasso.with(JifenGoodsListAdapter.this.context)
                    .load(Uri.parse(AppUtils2.buildImageUrl(goods.getCover(), ImageUploader.ImageStyle.With_100)))
                    .placeholder(R.mipmap.placeholder_book)
                    .transform(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                    .into(holder.ivBook);
        }

        holder.txtName.setText(Html.fromHtml(goods.getName()));
        // The points value is formatted by AppUtils2.formatDecimal and followed by the points
        // label string.
        holder.txtJifen.setText(AppUtils2.formatDecimal(goods.getJifen()) + context.getResources().getString(R.string.activity_recommend_jifen));
        holder.txtMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The currency mark string is placed before the price formatted by AppUtils2.formatMoney.
        holder.txtMoney.setText(context.getString(R.string.activity_withdraw_money_flag) + AppUtils2.formatMoney(goods.getPrice()));
    }
}
