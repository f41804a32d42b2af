/*
 * Lists fundraising projects, filling each item_hope_welfare_list row with an image, name, status
 * text, progress percentage, supporter count and raised amount. The RecyclerView bindItem hook
 * casts to InnerViewHolder, and the typed overload reads the HopeProject at that position.
 * createInnerViewHolder inflates the row without attaching it and binds its views.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;

import java.text.DecimalFormat;
import java.util.List;

public class HopeWelfareListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, HopeProject> {
    int baseWidth = -1;
    LayoutInflater inflater;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public HopeWelfareListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public HopeWelfareListAdapter(Context context, List items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    public void bindItem(final  InnerViewHolder holder, final int position) {
        HopeProject item = (HopeProject) getItems().get(position);
        int imgRes=0;
        // The image depends only on position: row 1 gets p_2 and every other row, including row 0,
        // gets p_1.
        if(position==1){
            imgRes = R.mipmap.p_2;
        }else{
            imgRes = R.mipmap.p_1;
        }

        Picasso.with(context).load(imgRes)
                .placeholder(R.mipmap.placeholder_banner).transform(new RoundedCornersTransformation(SizeUtils.dp2px(10),0)).into(holder.ivPic);

        holder.txtName.setText(item.getName());
        int status = item.getStatus();
        String statusTxt="";
        // Status 1 picks the _ing string and 2 the _end string; any other value, including 0 or
        // negative, picks the _no_start string.
        if(status==1){
            statusTxt = context.getResources().getString(R.string.activity_hope_public_status_ing);
        }else if(status==2){
            statusTxt = context.getResources().getString(R.string.activity_hope_public_status_end);
        }else {
            statusTxt = context.getResources().getString(R.string.activity_hope_public_status_no_start);
        }
        holder.txtStatus.setText(statusTxt);
        // These three log lines only record the values used below and change nothing on screen.
        LogUtils.i("赞助列表","参与人数："+item.getSupporterCount());
        LogUtils.i("赞助列表","共需："+item.getTargetAmount());
        LogUtils.i("赞助列表","已筹："+item.getRaisedAmount());
        // Computed in double, then truncated toward zero: raising 2345 of a 10000 target gives
        // 23.45, so the bar gets 23 and the text shows "23%".
        int percent = (int)(item.getRaisedAmount()*100.0/item.getTargetAmount());
        holder.progressBar.setProgress(percent);
        holder.txtJindu.setText(percent+"%");
        // The supporter count is converted to a String before it is formatted into the resource
        // text.
        holder.txtSupport.setText(context.getResources().getString(R.string.activity_hope_public_support_num, item.getSupporterCount()+""));
        // The pattern groups digits by three and keeps up to two decimals without trailing zeros,
        // so 12345.5 prints as "12,345.5" and 1000 as "1,000".
        DecimalFormat dcFormat = new DecimalFormat("##,###.##");
        holder.txtRaise.setText(context.getResources().getString(R.string.activity_hope_public_raise_num, dcFormat.format(item.getRaisedAmount())));

    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        InnerViewHolder holder = new InnerViewHolder(inflater.inflate(R.layout.item_hope_welfare_list, parent, false));
        return holder;
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.ll_hope)
        LinearLayout mLlHope;

        @BindView(R.id.iv_img)
        ImageView ivPic;

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_status)
        TextView txtStatus;

        @BindView(R.id.txt_jindu)
        TextView txtJindu;
        @BindView(R.id.progress)
        ProgressBar progressBar;

        @BindView(R.id.txt_support_num)
        TextView txtSupport;
        @BindView(R.id.txt_raise_num)
        TextView txtRaise;
        public InnerViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
