/*
 * Renders a list of ChapterItem objects as grid cells, each holder inflated from
 * item_chapter_item_list. bindItem takes the item at the given position, and bindChapter styles
 * the cell by status. Locked and done cells get an image background with black or white text. The
 * current cell gets a white background, the secondary text colour and a visible dot.
 * ChapterPagerAdapter creates one instance per page, each holding that page's slice of items.
 */
package com.velvorix.nsk.ui.homework;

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
import com.velvorix.nsk.adapter.BaseListAdapter;

import java.util.List;

public class ChapterItemAdapter extends BaseListAdapter<ChapterItemAdapter.InnerViewHolder, ChapterItem> {
    LayoutInflater inflater;
    private int selectedPosition = -1;
    private int itemHeight;
    private int itemWidth;

    public ChapterItemAdapter(Context context, List<ChapterItem> dataList) {
        super(context, dataList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {

            // The item comes from the list given to the constructor, so position must lie inside
            // that list.
            bindChapter(holder, getItems().get(position));

    }

    private void bindChapter(InnerViewHolder holder, ChapterItem item) {
        // Each branch sets the background, text, colour and dot together because holders are
        // reused for other items. A status outside the three constants matches no case and keeps
        // the previous item's look.
        switch (item.getStatus()) {
            case ChapterItem.STATUS_LOCKED:
                holder.txtContent.setBackgroundResource(R.mipmap.img_chapter_item_bg_dark);
                holder.txtContent.setText(item.getTitle());
                holder.txtContent.setTextColor(getContext2().getResources().getColor(R.color.black));
                // Visibility is set only when it differs from the wanted value.
                if (holder.vsDot.getVisibility() != View.GONE) holder.vsDot.setVisibility(View.GONE);
                break;
            case ChapterItem.STATUS_CURRENT:
                holder.txtContent.setBackgroundColor(0xFFFFFFFF);
                holder.txtContent.setText(item.getTitle());
                holder.txtContent.setTextColor(getContext2().getResources().getColor(R.color.text_secondary_color));
                if (holder.vsDot.getVisibility() != View.VISIBLE)
                    holder.vsDot.setVisibility(View.VISIBLE);
                break;
            case ChapterItem.STATUS_DONE:
                holder.txtContent.setBackgroundResource(R.mipmap.img_chapter_item_bg_light);
                holder.txtContent.setText(item.getTitle());
                holder.txtContent.setTextColor(0xFFFFFFFF);
                if (holder.vsDot.getVisibility() != View.GONE) holder.vsDot.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_chapter_item_list, parent, false));
    }

    public void setItemRangeListener(ItemRangeListener itemClickListener2) {
        this.itemClickListener2 = itemClickListener2;
    }

    private ItemRangeListener itemClickListener2;

    public interface ItemRangeListener {
        void onItemRangeChanged(int start, int end);
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.iv_dot)
        ImageView vsDot;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
