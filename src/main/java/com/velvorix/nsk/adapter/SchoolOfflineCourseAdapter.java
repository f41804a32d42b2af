/*
 * Shows offline course items in a RecyclerView, each row with a cover, a "new" badge, a title, an
 * intro, an author and a strip of tag views built in code. onCreateViewHolder inflates the row
 * with the inflater that both constructors create. bindItem fills the row from the
 * ClassResponse.CourseItem at that position. The tag strip is rebuilt on every bind: coin and
 * point price tags come first, then a tag chosen by the item's free level, and level 0 replaces
 * the price tags entirely. bindItem also writes back to the item, forcing free level 0 when both
 * prices are zero.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @Description: 高校线下课程Adapter
 */
public class SchoolOfflineCourseAdapter extends BaseListAdapter<RecyclerView.ViewHolder, ClassResponse.CourseItem> {
    
    LayoutInflater inflater;
    /**
     * "#.##" drops trailing zeros and keeps at most two decimals: 10.0 prints "10", 12.50 prints
     * "12.5" and 3.456 prints "3.46".
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##");
    
    public SchoolOfflineCourseAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }
    
    public SchoolOfflineCourseAdapter(Context context, List items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int observeType) {
        return createItemViewHolder(viewGroup, observeType);
    }
    
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }
    
    public void bindItem(InnerViewHolder holder, int position) {
        ClassResponse.CourseItem item = (ClassResponse.CourseItem) getItems().get(position);
        
        // Resource 0 clears the background, so a recycled row that showed the badge loses it when
        // newFlag is 0; any non-zero flag shows the badge.
        holder.ivNew.setBackgroundResource(item.getNewFlag() == 0 ? 0 : R.mipmap.img_course_new);
        
        // noFade skips Picasso's fade-in, and the placeholder fills the cover view while the
        // 500-style image loads.
        Picasso.with(context)
                .load(AppUtils2.buildImageUrl(item.getCover(), ImageUploader.ImageStyle.With_500))
                .noFade()
                .placeholder(R.mipmap.placeholder_school_style_big)
                .into(holder.ivCover);
        
        holder.txtTitle.setText(item.getTitle());
        holder.txtIntro.setText(context.getResources().getString(R.string.offline_course_intro, item.getIntro()));
        holder.txtAuthor.setText(context.getResources().getString(R.string.offline_course_author, item.getAuthor()));
        
        // dp2px converts density-independent units to pixels: at a screen density of 2, padding1
        // is 8 px and padding2 is 4 px.
        int padding1 = SizeUtils.dp2px(4);
        int padding2 = SizeUtils.dp2px(2);
        
        // Holders are reused, so tags added for a previous item must be removed before new ones
        // are appended.
        holder.layoutTags.removeAllViews();
        
        double jinbi = item.getCoinPrice();
        double jifen = item.getPointPrice();
        // This changes the model itself. An item with neither price gets free level 0, so the
        // branch below gives it the level-0 tag, and the change stays on the item for later reads.
        if(jinbi == 0 && jifen == 0){
            item.setFreeLevel(0);
        }
        
        // Each price tag is a single-line TextView in the theme text colour at 17sp, with a right
        // margin of padding1 that separates it from the next tag.
        if(jinbi > 0){
            TextView txtTime = new TextView(context);
            txtTime.setTextColor(getContext2().getResources().getColor(R.color.theme_text_color));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding1;
            txtTime.setPadding(padding1, padding2, padding1, padding2);
            txtTime.setLayoutParams(params);
            txtTime.setSingleLine(true);
            txtTime.setText(priceFormat.format(jinbi) + "时空币");
            holder.layoutTags.addView(txtTime);
        }
        
        if(jifen > 0){
            TextView txtTime = new TextView(context);
            txtTime.setTextColor(getContext2().getResources().getColor(R.color.theme_text_color));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding1;
            // The left padding is padding1 minus 2 raw pixels, not 2dp: at density 2 that gives 6
            // px, against 8 px for the coin tag.
            txtTime.setPadding(padding1-2, padding2, padding1, padding2);
            txtTime.setLayoutParams(params);
            txtTime.setSingleLine(true);
            txtTime.setText(priceFormat.format(jifen) + "积分");
            holder.layoutTags.addView(txtTime);
        }
        
        // level 0 replaces the price tags, the other levels are appended after them
        if(item.getFreeLevel() == 0){
            // For example, with coin price 5, point price 0 and level 0, the "5" coin tag added
            // above is removed here and only the level-0 tag remains; with level 1, both the coin
            // tag and the level-1 tag would show.
            holder.layoutTags.removeAllViews();
            TextView txtTime = new TextView(context);
            txtTime.setTextColor(getContext2().getResources().getColor(R.color.theme_text_color));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding1;
            txtTime.setPadding(padding1, padding2, padding1, padding2);
            txtTime.setLayoutParams(params);
            // Unlike the price tags, the level tags do not call setSingleLine, so their label text
            // can wrap.
            txtTime.setText(R.string.offline_course_tag_free_lvl_0);
            holder.layoutTags.addView(txtTime);
        }else if(item.getFreeLevel() == 1){
            TextView txtTime = new TextView(context);
            txtTime.setTextColor(getContext2().getResources().getColor(R.color.theme_text_color));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding1;
            txtTime.setPadding(padding1, padding2, padding1, padding2);
            txtTime.setLayoutParams(params);
            txtTime.setText(R.string.offline_course_tag_free_lvl_1);
            holder.layoutTags.addView(txtTime);
        } else if(item.getFreeLevel() == 2){
            TextView txtTime = new TextView(context);
            txtTime.setTextColor(getContext2().getResources().getColor(R.color.theme_text_color));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding1;
            txtTime.setPadding(padding1, padding2, padding1, padding2);
            txtTime.setLayoutParams(params);
            txtTime.setText(R.string.offline_course_tag_free_lvl_2);
            holder.layoutTags.addView(txtTime);
        }
        
    }
    
    public InnerViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing viewGroup with attachToRoot false takes the row's layout parameters from the
        // RecyclerView, which then attaches the row itself.
        return new InnerViewHolder(inflater.inflate(R.layout.item_school_offline_course_list, viewGroup, false));
    }
    
    static class InnerViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_author)
        TextView txtAuthor;
        @BindView(R.id.layout_tag)
        LinearLayout layoutTags;
        @BindView(R.id.iv_new)
        ImageView ivNew;
        
        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
