/*
 * Lists detail entries that show a title, a time and a signed amount. bindItem chooses the sign
 * and colour of the amount from the item's type. The time is formatted from epoch milliseconds
 * with a shared SimpleDateFormat. The typed bind and create methods are reached through the
 * RecyclerView overrides at the end.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.BeanDetailResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZhihuidouDetailListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, BeanDetailResponse.Item> {
    /**
     * Formats the item's epoch milliseconds as year-month-day hour:minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    LayoutInflater inflater;

    public ZhihuidouDetailListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public ZhihuidouDetailListAdapter(Context context, List items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    public void bindItem(InnerViewHolder holder, int position) {
        BeanDetailResponse.Item item = (BeanDetailResponse.Item) getItems().get(position);
        // Type 1 shows the amount with a plus sign in green, so an amount of 5 shows as "+5". Type
        // 2 shows it with a minus sign in red. Any other type leaves the count view's text and
        // colour unchanged.
        if (item.getType() == 1) {
            holder.txtCount.setText("+" + item.getAmount());
            holder.txtCount.setTextColor(Color.parseColor("#63BA32"));
        } else if (item.getType() == 2) {
            holder.txtCount.setText("-" + item.getAmount());
            holder.txtCount.setTextColor(Color.parseColor("#E42A2A"));
        }
        holder.txtTitle.setText(item.getTitle());
        holder.txtTime.setText(dateFormat.format(new Date(item.getTime())));
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int type) {
        // Inflates against the parent without attaching it, so the row keeps layout params suited
        // to the RecyclerView.
        return new InnerViewHolder(inflater.inflate(R.layout.item_zhihuidou_detail_list, parent, false));
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_count)
        TextView txtCount;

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
