/*
 * Turns CourseItem entries into rows from item_school_classic_course. It sets the title and intro
 * text and loads the cover with Picasso. The cover URL goes through AppUtils2.buildImageUrl200 and
 * is drawn with 3dp rounded corners. A null or empty URL shows the large school placeholder
 * instead.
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

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.school.CourseItem;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;

/**
 * Classic course rows: cover, title and introduction.
 */
public class SchoolClassicCourseAdapter extends BaseListAdapter<SchoolClassicCourseAdapter.InnerViewHolder, CourseItem> {
    LayoutInflater inflater;

    public SchoolClassicCourseAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_school_classic_course, parent, false));
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        CourseItem course = getItems().get(position);
        holder.txtTitle.setText(course.getTitle());
        holder.txtIntro.setText(course.getIntro());
        // Only null and "" count as missing, so a blank string is still requested.
        if (course.getImageUrl() != null && course.getImageUrl().length() != 0) {
            // dp2px turns 3dp into pixels for the current screen, for example 9 px at density 3.0.
            Picasso.with(context).load(AppUtils2.buildImageUrl200(course.getImageUrl()))
                    .transform(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                    .placeholder(R.mipmap.placeholder_school_style_big)
                    .into(holder.ivImg);
        } else {
            // Setting the placeholder here also replaces a cover left over in a recycled row.
            holder.ivImg.setImageResource(R.mipmap.placeholder_school_style_big);
        }
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_intro)
        TextView txtIntro;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
