/*
 * Turns each Diary into a list row by inflating item_diary_list and filling its views in bindItem.
 * The date uses a fixed pattern. The content, location and cover sections hide themselves when
 * their text is blank, as judged by isEmpty. The cover is loaded with Picasso from a 200-width
 * styled URL. Each branch sets visibility both ways, because RecyclerView reuses holders and a
 * recycled row must not keep a section from an earlier diary.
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
import com.velvorix.nsk.model.diary.Diary;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Diary list rows: date, text, place and a cover, which is the video's cover (with a play mark)
 * or else the first image. Parts that are empty are hidden.
 */
public class DiaryListAdapter extends BaseListAdapter<DiaryListAdapter.InnerViewHolder, Diary> {
    LayoutInflater inflater;
    /**
     * One formatter is shared by all rows and uses the default locale and time zone.
     */
    SimpleDateFormat dateFormat;

    public DiaryListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_diary_list, parent, false));
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        Diary diary = getItems().get(position);
        // diary.getTime() is read as epoch milliseconds by new Date, and only the day part is
        // shown.
        holder.txtTime.setText(dateFormat.format(new Date(diary.getTime())));

        if (isEmpty(diary.getContent())) {
            holder.txtContent.setVisibility(View.GONE);
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setText(diary.getContent());
        }

        if (isEmpty(diary.getLocation())) {
            holder.layoutLocation.setVisibility(View.GONE);
        } else {
            holder.layoutLocation.setVisibility(View.VISIBLE);
            holder.txtLocation.setText(diary.getLocation());
        }

        String cover = null;
        // A diary with a video uses its cover field even when images are also set, and the images
        // are then ignored.
        boolean video = !isEmpty(diary.getVideo());
        if (video) {
            // If this cover is blank, the cover section is hidden below even though a video
            // exists.
            cover = diary.getCover();
        } else if (!isEmpty(diary.getImages())) {
            // Images come as one comma-separated string; the first non-empty one is the cover.
            for (String img : diary.getImages().split(",")) {
                // Blank entries are skipped. For example, ", ,a.jpg" splits into "", " " and
                // "a.jpg", so the cover is a.jpg. A string of only commas leaves the cover null.
                if (!isEmpty(img)) {
                    cover = img;
                    break;
                }
            }
        }
        if (isEmpty(cover)) {
            holder.layoutCover.setVisibility(View.GONE);
        } else {
            holder.layoutCover.setVisibility(View.VISIBLE);
            // The play mark is set on every bind so that a recycled row from a video diary does
            // not keep it.
            holder.ivVideo.setVisibility(video ? View.VISIBLE : View.GONE);
            // The placeholder shows in the cover view until the request finishes.
            Picasso.with(context)
                    .load(AppUtils2.buildImageUrl(cover, ImageUploader.ImageStyle.With_200))
                    .placeholder(R.mipmap.placeholder_square)
                    .into(holder.ivCover);
        }
    }

    /**
     * Treats null, empty and whitespace-only strings alike as empty.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.layout_location)
        View layoutLocation;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.layout_cover)
        View layoutCover;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_video)
        ImageView ivVideo;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
