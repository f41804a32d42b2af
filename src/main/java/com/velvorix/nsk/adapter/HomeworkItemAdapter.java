/*
 * Shows a list of homework items in a RecyclerView, one item_homeworkitem_list row per item with a
 * title, an optional description, a finished badge and an icon. onCreateViewHolder inflates the
 * row and binds its views into an InnerViewHolder. The inherited bindItem hook casts the holder
 * and hands it to the typed overload, which reads the item at that position from getItems() and
 * fills every view.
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
import com.velvorix.nsk.model.homework.HomeworkItem;

import java.util.List;

public class HomeworkItemAdapter extends BaseListAdapter<RecyclerView.ViewHolder, HomeworkItem> {
    LayoutInflater inflater;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast makes the call resolve to the InnerViewHolder overload rather than back to this
        // method; a holder this adapter did not create would throw ClassCastException here.
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public HomeworkItemAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public HomeworkItemAdapter(Context context, List items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    public void bindItem(final  InnerViewHolder holder, final int position) {
        HomeworkItem item = (HomeworkItem) getItems().get(position);
        holder.txtTitle.setText(item.getTitle());
        String desc = item.getDescription();
        // Null or whitespace-only descriptions hide the view with GONE so the row collapses; both
        // branches set visibility because rows are recycled.
        if(desc!=null && desc.trim().length()>0){
            holder.txtDesc.setText(desc);
            holder.txtDesc.setVisibility(View.VISIBLE);
        }else{
            holder.txtDesc.setVisibility(View.GONE);
        }
        if(item.isFinished()){
            holder.txtStatus.setText(R.string.activity_homework_status_finish);
            holder.txtStatus.setBackgroundResource(R.drawable.solid_cus_red);
        }else{
            // Clearing text and background keeps a recycled row from showing the badge of an
            // earlier finished item.
            holder.txtStatus.setText("");
            holder.txtStatus.setBackground(null);
        }
        String icon = item.getIconUrl();
        if(icon!=null && icon.trim().length()>0){
            // The same drawable serves as the placeholder while loading and as the image shown if
            // the URL fails.
            Picasso.with(getContext2()).load(icon).placeholder(R.mipmap.img_item_homework).error(R.mipmap.img_item_homework).into(holder.ivIcon);
        }else{
            Picasso.with(getContext2()).load(R.mipmap.img_item_homework).into(holder.ivIcon);;
        }
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        InnerViewHolder holder = new InnerViewHolder(inflater.inflate(R.layout.item_homeworkitem_list, parent, false));
        return holder;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        public InnerViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
