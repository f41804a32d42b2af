/*
 * Shows a list of DetailItem parts, each bound to a title view and a text view from
 * item_homework_100day_detail. The only rule that depends on the type is text alignment, chosen by
 * comparing the item's type with TYPE_POETRY.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;

/**
 * Parts of one day's homework (idiom writing, poem writing): a title above the text. Poems
 * (type 3) are centred, other parts left-aligned.
 */
public class Homework100DayDetailAdapter extends BaseListAdapter<Homework100DayDetailAdapter.InnerViewHolder, Homework100DayDetailAdapter.DetailItem> {
    /** Type of a poem part. */
    public static final int TYPE_POETRY = 3;

    LayoutInflater inflater;

    public Homework100DayDetailAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_homework_100day_detail, parent, false));
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        DetailItem item = getItems().get(position);
        holder.txtTitle.setText(item.title);
        holder.txtContent.setText(item.content);
        // Gravity is set on every bind because holders are reused, and a row that once showed a
        // poem would otherwise stay centred. Any type other than 3, including the default 0, is
        // aligned to the start.
        holder.txtContent.setGravity(item.type == TYPE_POETRY ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    /**
     * One part: title, text and its type (2 idiom, 3 poem).
     */
    public static class DetailItem {
        /**
         * The fields have setters only. bindItem reads them directly, which works because the
         * class is nested in the adapter.
         */
        private String title;
        private String content;
        /**
         * Stays 0 when setType is never called, which aligns the text to the start.
         */
        private int type;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
