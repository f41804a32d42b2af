/*
 * Lists sport articles, each showing a title, description, time and optional image. Titles and
 * descriptions of articles already opened are greyed out. The set of opened ids is loaded from
 * ObjectFileStore under SPORT_KEY when the adapter is constructed. It is saved again whenever a
 * click adds a new id. The click wrapper in setItemClickListener writes the set, and bindItem
 * reads it to pick the text colour.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.school.ArticleItem;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ObjectFileStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 校园体育
 */
public class SchoolSportAdapter extends BaseListAdapter {
    /**
     * Storage key under which the set of opened article ids is loaded and saved.
     */
    private static final String SPORT_KEY = "index/sport";

    /**
     * Shows month, day, hour and minute with no year, for example "MM-dd HH:mm" applied to the
     * item's epoch milliseconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Ids of opened articles. The loaded LinkedHashSet keeps them in the order they were added,
     * and it is never null after construction.
     */
    private Set<String> viewedIds;

    public SchoolSportAdapter(Context context){
        super(context);

        loadViewedIds();
    }

    public SchoolSportAdapter(Context context, List items) {
        super(context, items);

        loadViewedIds();
    }

    private void loadViewedIds() {
        viewedIds = ObjectFileStore.loadObject(SPORT_KEY, LinkedHashSet.class);
        // A missing or unreadable stored object yields null, which is replaced by an empty set so
        // contains and add are always safe to call.
        if (viewedIds == null) {
            viewedIds = new LinkedHashSet<>();
        }
    }

    public void bindItem(InnerViewHolder holder, int position) {
        ArticleItem item = (ArticleItem)getItems().get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtDesc.setText(item.getDescription());
        holder.txtTime.setText(dateFormat.format(new Date(item.getTime())));

        // A null or empty image string hides the image view; otherwise a 200-size image URL is
        // loaded with 3dp rounded corners and a placeholder.
        if (item.getImage() != null && item.getImage().length() != 0) {
            holder.ivImg.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(AppUtils2.buildImageUrl200(item.getImage()))
                    .fit()
                    .transform(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                    .placeholder(R.mipmap.placeholder_school_style_big)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setVisibility(View.GONE);
        }

        // Both branches set a colour, so a recycled row never keeps the colour of the article it
        // showed before.
        if (viewedIds.contains(item.getId())) {
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.text_third_color));
            holder.txtDesc.setTextColor(context.getResources().getColor(R.color.text_third_color));
        } else {
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.txtDesc.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup viewGroup, int position) {
        // Inflates without a parent, so layout params from the row root are not applied against
        // the RecyclerView.
        return new InnerViewHolder(View.inflate(context, R.layout.item_school_sport, null));
    }

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        // Wraps the caller's listener: a click first records the article id. The set is persisted
        // only when the id is new, so repeat clicks do not rewrite storage.
        this.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArticleItem item = (ArticleItem)getItems().get(position);
                if (!viewedIds.contains(item.getId())) {
                    viewedIds.add(item.getId());
                    ObjectFileStore.saveObject(SPORT_KEY, viewedIds);
                }
                // This calls the method parameter, which shadows the field, so the caller's own
                // listener runs rather than this wrapper.
                itemClickListener.onItemClick(view, position);
            }
        };
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }
}
