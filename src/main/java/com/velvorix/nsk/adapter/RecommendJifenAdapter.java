/*
 * Lists JifenItem entries from item_recommend_jifen and can append one extra footer position.
 * getItemCount adds a slot when a footer is set, and getItemViewType marks any position past the
 * data as the footer. onCreateViewHolder gives the footer an empty FrameLayout. onBindViewHolder
 * puts the footer view into that container and returns; item rows go on to the base class's
 * onBindViewHolder. bindItem casts to InnerViewHolder.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.JifenItem;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Points (积分) history rows: what the points were for, when, and the amount (gains with "+").
 * An optional footer view (e.g. "no more data") follows the last row.
 */
public class RecommendJifenAdapter extends BaseListAdapter<RecyclerView.ViewHolder, JifenItem> {
    /**
     * These are the view types. Positions below the data count are items, and the one after them
     * is the footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    LayoutInflater inflater;
    SimpleDateFormat dateFormat;
    /**
     * A single footer view is moved into whichever container is being bound. Null means there is
     * no footer position.
     */
    private View footerView;

    public RecommendJifenAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * Sets the view shown after the last row; null removes it.
     */
    public void setFooterView(TextView footerView) {
        this.footerView = footerView;
        // The whole list is notified because the item count changes by one when a footer is added
        // or removed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 5 items and a footer give 6 positions.
        return super.getItemCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // This compares with the base count, not this class's getItemCount. With 5 items,
        // positions 0 to 4 are items and 5 is the footer.
        return position >= super.getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            // The container is created in code, not inflated against the parent, so it is given
            // RecyclerView.LayoutParams. It fills the width and wraps the footer's height.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(container);
        }
        return new InnerViewHolder(inflater.inflate(R.layout.item_recommend_jifen, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // Empties the container before adding. With a null footer the container stays empty.
            container.removeAllViews();
            if (footerView != null) {
                // A view can have only one parent. If the footer still sits in a container from an
                // earlier bind, it is detached first, or addView would throw
                // IllegalStateException.
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                container.addView(footerView);
            }
            // The footer holder stops here, so the base class is never called with it.
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        InnerViewHolder holder = (InnerViewHolder) viewHolder;
        JifenItem item = getItems().get(position);
        holder.txtTitle.setText(item.getTitle());
        // getTime is read as epoch milliseconds and shown to the minute in the default time zone.
        holder.txtTime.setText(dateFormat.format(new Date(item.getTime())));
        double jifen = item.getJifen();
        // Only amounts above 0 get a leading "+". Zero and negative amounts are shown exactly as
        // formatDecimal returns them.
        holder.txtJifen.setText((jifen > 0 ? "+" : "") + AppUtils2.formatDecimal(jifen));
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_jifen)
        TextView txtJifen;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
