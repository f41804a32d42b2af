/*
 * Lists DaoShuoCourseItem entries in a RecyclerView, each row with a cover image, a title and a
 * formatted intro. onCreateViewHolder inflates item_daoshuorensheng_course_list into an
 * InnerViewHolder whose fields ButterKnife fills. The untyped bindItem casts the holder and hands
 * it to the typed overload, which reads the item at that position from the base adapter's list and
 * fills the row.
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
import com.velvorix.nsk.model.course.DaoShuoCourseItems;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.DecimalFormat;
import java.util.List;

public class DaoShuoRenShengCourseAdapter extends BaseListAdapter<RecyclerView.ViewHolder, DaoShuoCourseItems.DaoShuoCourseItem> {

    LayoutInflater inflater;
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Throws ClassCastException for any holder not created by createInnerViewHolder.
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public DaoShuoRenShengCourseAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public DaoShuoRenShengCourseAdapter(Context context, List items) {
        super(context, items);
        this.inflater = LayoutInflater.from(context);
    }

    public void bindItem(InnerViewHolder holder, int position) {
        DaoShuoCourseItems.DaoShuoCourseItem item = (DaoShuoCourseItems.DaoShuoCourseItem) getItems().get(position);

        // Uses the wider With_500 image style; noFade shows the loaded image at once instead of
        // fading it in over the placeholder, so a rebound recycled row does not fade each time.
        Picasso.with(context)
                .load(AppUtils2.buildImageUrl(item.getCover(), ImageUploader.ImageStyle.With_500))
                .noFade().placeholder(R.mipmap.placeholder_school_style_big)
                .into(holder.ivCover);

        holder.txtTitle.setText(item.getTitle());
        // The intro goes through the offline_course_intro format string, with the item intro as
        // its argument.
        holder.txtIntro.setText(context.getResources().getString(R.string.offline_course_intro, item.getIntro()));

    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_daoshuorensheng_course_list, parent, false));
    }


    /**
     * Static, so the holder keeps no reference to the adapter; it needs none, because all binding
     * is done by the adapter.
     */
    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
