/*
 * Lists courses in a RecyclerView. Each item_nsk_class row shows a rounded cover, title, intro,
 * speaker, a price badge and optional points and coin labels. setClasses replaces the list and
 * addClasses extends it; both call notifyDataSetChanged, so all visible rows are rebound. A row
 * tap passes that row's course to the registered OnClassClickListener, and with no listener the
 * tap does nothing.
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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.util.List;

public class NskClassListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setClasses runs; getItemCount reports 0 meanwhile.
     */
    private List<ClassResponse.CourseItem> classes;
    private OnClassClickListener listener;

    public NskClassListAdapter() {
        // The context is taken from the utility library's Utils.getContext rather than passed in
        // by the caller.
        context = Utils.getContext();
    }
    public void setClasses(List<ClassResponse.CourseItem> classes) {
        // The caller's list is kept by reference, so addClasses later appends into that same list.
        this.classes = classes;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addClasses(List<ClassResponse.CourseItem> classes) {
        // setClasses must have run first, since this appends to the stored list.
        this.classes.addAll(classes);
        notifyDataSetChanged();
    }

    public void setListener(OnClassClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createClassHolder, so the cast to ViewHolder holds.
        bindClassHolder((ViewHolder) holder, position);
    }

    public ViewHolder createClassHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nsk_class, parent, false);
        return new ViewHolder(view);
    }

    public void bindClassHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the course for this position.
        final ClassResponse.CourseItem course = classes.get(position);
        //课程图片
        Picasso.with(context).load(AppUtils2.buildImageUrl200(course.getImage()))
                .transform(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                .placeholder(R.mipmap.placeholder_school_style_big)
                .into(holder.mIvImg);
        //title
        holder.mTvTitle.setText(course.getTitle());
        //简介
        holder.mTvInfo.setText("简介：" + course.getInfo());
        //主讲人
        holder.mTvMainTalk.setText("主讲人：" + course.getSpeaker());
        //价格 0：免费 1：进阶会员免费 2：特色会员免费
        if (course.getPriceType() == 0) {
            holder.mTvJiaGe.setText("免费");
            holder.mTvJiaGe.setBackgroundResource(R.drawable.bg_jiage_free);
        } else if (course.getPriceType() == 1) {
            holder.mTvJiaGe.setText("进阶会员免费");
            holder.mTvJiaGe.setBackgroundResource(R.drawable.bg_jiage);
        } else if (course.getPriceType() == 2) {
            holder.mTvJiaGe.setText("特色会员免费");
            holder.mTvJiaGe.setBackgroundResource(R.drawable.bg_jiage_high_level);
        }
        //积分
        if (0.0 == course.getJifen()) {
            holder.mTvJiFen.setVisibility(View.GONE);
        } else {
            holder.mTvJiFen.setVisibility(View.VISIBLE);
            // Exactly zero points hides the label. Other values are cast to int, so 12.7 shows as
            // 12积分.
            holder.mTvJiFen.setText((int) course.getJifen() + "积分");
        }
        //时空币
        if (course.getWisdomCount() == 0.0) {
            // Coins follow the same rule: zero hides the label, and other values are truncated to
            // whole numbers.
            holder.mTvWisdomCount.setVisibility(View.GONE);
        } else {
            holder.mTvWisdomCount.setVisibility(View.VISIBLE);
            holder.mTvWisdomCount.setText((int) course.getWisdomCount() + "时空币");
        }

        // A new listener is set on each bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at tap time, so a listener set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onClassClick(course);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;//课程图片
        @BindView(R.id.txt_title)
        TextView mTvTitle;//课程标题
        @BindView(R.id.txt_info)
        TextView mTvInfo;//课程简介
        @BindView(R.id.txt_main_talk)
        TextView mTvMainTalk;//主讲人
        @BindView(R.id.txt_jifen)
        TextView mTvJiFen;//积分
        @BindView(R.id.tv_wisdom_count)
        TextView mTvWisdomCount;//时空币
        @BindView(R.id.txt_jiage)
        TextView mTvJiaGe;//价格会员

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * item的单击事件
     */
    public interface OnClassClickListener {
        void onClassClick(ClassResponse.CourseItem course);
    }
}
