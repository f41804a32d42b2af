/*
 * Lists homework reports, each shown as a fixed title, the last submit date and a count. Rows use
 * item_homework_type_list. The RecyclerView bindItem hook casts to InnerViewHolder, and the typed
 * overload reads the HomeworkReport at that position and fills the three text views.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.homework.HomeworkReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeworkTypeDetailAdapter extends BaseListAdapter {
    LayoutInflater inflater;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public HomeworkTypeDetailAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public HomeworkTypeDetailAdapter(Context context, List items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    public void bindItem(final  InnerViewHolder holder, int position) {
        // The base adapter is used without type arguments, so each element is cast; an element
        // that is not a HomeworkReport throws ClassCastException.
        HomeworkReport item = (HomeworkReport) getItems().get(position);
        // A fresh formatter each bind turns the millisecond timestamp into year-month-day in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Every row gets the same title string, whatever the report holds.
        holder.txtTitle.setText(context.getResources().getString(R.string.activity_homework_100day));
        // A time of zero or less clears txtDesc, so a recycled row does not keep the date of
        // an earlier item.
        if(item.getLastSubmitTime()>0){
            holder.txtDesc.setText(context.getResources().getString(R.string.activity_homework_last_submit_time,sdf.format(new Date(item.getLastSubmitTime()))));
        } else {
            holder.txtDesc.setText("");
        }
        // The count is turned into a String with +"" before it goes into the format string.
        holder.txtTip.setText(context.getResources().getString(R.string.activity_homework_type_count,item.getCount()+""));
    }

    public HomeworkTypeDetailAdapter.InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take layout params suited to the
        // RecyclerView, which adds the view itself.
        HomeworkTypeDetailAdapter.InnerViewHolder holder = new HomeworkTypeDetailAdapter.InnerViewHolder(inflater.inflate(R.layout.item_homework_type_list, parent, false));
        return holder;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_tip)
        TextView txtTip;
        public InnerViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
