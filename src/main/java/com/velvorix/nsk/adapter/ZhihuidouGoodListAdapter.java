/*
 * Lists goods items as rows with an image, a title, an intro and a count, all inflated from one
 * layout. The adapter keeps the base class's onBindViewHolder, so clicks and long clicks on a row
 * reach the listeners set on the base class, and bindItem fills the row's views. The inflater
 * comes from the Context passed to the constructor, while Picasso uses the application Context
 * kept by the base class.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.GoodListResponse;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.util.List;

public class ZhihuidouGoodListAdapter extends BaseListAdapter<ZhihuidouGoodListAdapter.InnerViewHolder, GoodListResponse.GoodItem> {

    public ZhihuidouGoodListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public ZhihuidouGoodListAdapter(Context context, List<GoodListResponse.GoodItem> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        GoodListResponse.GoodItem item = getItems().get(position);
        // The count is followed by a fixed suffix, so a count of 5 is shown as "5个".
        holder.txtCount.setText(item.getCount() + "个");
        holder.txtIntro.setText(item.getIntro());
        holder.txtTitle.setText(item.getTitle());
        // The image URL is built from the item's path with the 200 image style and drawn with
        // rounded corners, and the square placeholder shows until the image loads.
        Picasso.with(getContext2())
                .load(AppUtils2.buildImageUrl(item.getImagePath(), ImageUploader.ImageStyle.With_200))
                .placeholder(R.mipmap.placeholder_square)
                .transform(new RoundedCornersTransformation(3, 0))
                .into(holder.ivImg);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it keeps the root layout parameters of the
        // item layout, while RecyclerView adds the view itself.
        return new InnerViewHolder(inflater.inflate(R.layout.item_zhihuidou_good_list, parent, false));
    }

    LayoutInflater inflater;

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_count)
        TextView txtCount;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, so the fields
            // must not be private.
            ButterKnife.bind(this, itemView);
        }
    }
}
