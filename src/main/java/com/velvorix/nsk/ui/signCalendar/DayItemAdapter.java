/*
 * Builds and draws the cells of one month for the sign-in calendar. setMetaData turns a
 * CalendarMeta into a flat list of CalendarDayItem: the last days of the previous month, every day
 * of the shown month, then the first days of the next month to fill the last week. Each day of the
 * shown month is marked as signed, today or future and linked to its left neighbour. bindDayItem
 * then chooses the background, text colour and left/right connector images from those flags and
 * from the cell's column (position % 7). Clicks pass on only the view and the position.
 */
package com.velvorix.nsk.ui.signCalendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.ui.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//日历

class DayItemAdapter extends BaseListAdapter {

    LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InnerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerHolder(parent, viewType);
    }

    public DayItemAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps its own reference, because the click handlers made in bindDayItem read this field.
     */
    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    //metaData（当前要显示的日期及签到记录）
    public void setMetaData(CalendarMeta metaData) {
        // Months from YearMonth start at 1.
        YearMonth yearMonth = new YearMonth(metaData.getDate());//要显示的年，月

        //本月第一天之前要显示的上个月的天数
        int daysOfMonth = CalendarUtils.getWeekdayIndex(CalendarUtils.getFirstDayOfMonth(yearMonth.getYear(), yearMonth.getMonth()));
        // daysOfMonth is the number of leading filler cells, the weekday index that CalendarUtils
        // gives the 1st. The previous month is asked for with month - 1, which is 0 when January
        // is shown.
        int daysOfLastMonth = CalendarUtils.getDaysInMonth(yearMonth.getYear(), yearMonth.getMonth() - 1);//上个月的天数

        List<CalendarDayItem> list = new ArrayList<>();

        //列表开头为上个月的最后几天
        for (int i = 0; i < daysOfMonth; i++) {
            CalendarDayItem dayItem = new CalendarDayItem();

            // Counts back to the end of the previous month. With 30 days and 3 fillers, i = 0, 1,
            // 2 gives 28, 29, 30.
            dayItem.setDay(daysOfLastMonth - (daysOfMonth - i) + 1);

            // Filler cells get no date, so their signed, today and future flags keep their default
            // values.
            dayItem.setOtherMonth(true);
            list.add(dayItem);//0 ~ daysOfMonth-1
        }

        //生成本月的list
        int daysOfThisMonth = CalendarUtils.getDaysInMonth(yearMonth.getYear(), yearMonth.getMonth());
        for (int i = 0; i < daysOfThisMonth; i++) {
            CalendarDayItem dayItem = new CalendarDayItem();
            dayItem.setDay(i + 1);

            Date date = CalendarUtils.getDateOf(yearMonth.getYear(), yearMonth.getMonth(), i + 1);
            dayItem.setDate(date);

            // Scans every record for each day and stops at the first match, so duplicate records
            // change nothing.
            for (CalendarMeta.DayMeta day : metaData.getDays()) {//判断当天是否已经签到
                if (CalendarUtils.isSameDay(dayItem.getDate(), day.getDate())) {
                    dayItem.setSigned(true);
                    break;
                }
            }

            // Same day as the meta date means today. Otherwise the raw millisecond times decide
            // whether the day is in the future.
            if (CalendarUtils.isSameDay(metaData.getDate(), dayItem.getDate())) {//判断是否为今天
                dayItem.setToday(true);
            } else {
                if (dayItem.getDate().getTime() > metaData.getDate().getTime()) {//大于当前日期，为未来
                    dayItem.setFuture(true);
                }
            }

            if (i > 0) {//与前一天连接
                // Filler takes indices 0 to daysOfMonth - 1, so the previous day sits at
                // daysOfMonth + i - 1. With 3 fillers and i = 5 (day 6), index 7 holds day 5.
                CalendarDayItem leftDate = list.get(daysOfMonth + i - 1);
                // A signed day counts as checked (CalendarDayItem), so runs of signed days link up.
                if (leftDate.isChecked() && (dayItem.isChecked() || dayItem.isLinkedRight())) {
                    // Both cells record the link, so each one can draw its own half of the
                    // connector.
                    dayItem.setLinkedLeft(true);
                    leftDate.setLinkedRight(true);

                    //当前日期向右连接时，前一天设为选中
                    if (dayItem.isLinkedRight()) {
                        leftDate.setChecked(true);
                        // leftChecked takes this day's checked flag, and bindDayItem draws a
                        // leftChecked cell with no background and no connectors.
                        leftDate.setLeftChecked(dayItem.isChecked());
                    }
                }
            }
            list.add(dayItem);
        }

        //补齐最后一周：下个月的开头几天
        int rest = list.size() % 7;
        // Completes the last row. For example, 3 fillers plus 31 days give 34 cells; 34 % 7 = 6,
        // so 1 day is added and 35 cells fill 5 rows. A list that is already a multiple of 7 gets
        // nothing.
        if (rest != 0) {
            rest = 7 - rest;
        }
        for (int i = 0; i < rest; i++) {
            CalendarDayItem dayItem = new CalendarDayItem();
            dayItem.setDay(i + 1);
            dayItem.setOtherMonth(true);
            list.add(dayItem);
        }

        // Only replaces the items; the caller must refresh the view, as CalendarDay does with
        // notifyDataSetChanged.
        setItems(list);
    }

    public void bindHolder(InnerHolder holder, int position) {
        bindDayItem(holder, (CalendarDayItem) getItems().get(position), position);
    }

    private void bindDayItem(InnerHolder holder, CalendarDayItem item, final int position) {
        if (item.isOtherMonth()) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // The handler is rebuilt on every bind, so it reports the position this holder was last
        // bound to.
        holder.btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        //设置当前日期布局
        ViewGroup.LayoutParams layoutParams = holder.btnItem.getLayoutParams();
        // Resets the size on every bind, because a recycled holder may still carry the 30x30
        // circle size set further down.
        layoutParams.width = SizeUtils.dp2px(40);
        layoutParams.height = SizeUtils.dp2px(30);
        holder.btnItem.setLayoutParams(layoutParams);

        holder.btnItem.setText(item.getDay() + "");

        // Filler days get muted text and no background or connectors.
        if (item.isOtherMonth()) {
            holder.btnItem.setBackgroundResource(0);
            holder.btnItem.setTextColor(getContext2().getResources().getColor(R.color.text_third_color));
            holder.ivLeft.setBackgroundResource(0);
            holder.ivRight.setBackgroundResource(0);
        }
        else {
            // leftChecked comes before every other flag and clears all styling.
            if (item.isLeftChecked()) {
                holder.btnItem.setBackgroundResource(0);
                holder.btnItem.setTextColor(Color.parseColor("#000000"));
                holder.ivLeft.setBackgroundResource(0);
                holder.ivRight.setBackgroundResource(0);
            }
            else if (item.isLinkedRight()) {
                // A checked cell gets the selected background; an unchecked one shrinks to a 30x30
                // circle with white text.
                if (item.isChecked()) {
                    holder.btnItem.setBackgroundResource(R.drawable.sign_item_selected);
                    holder.btnItem.setTextColor(getContext2().getResources().getColor(R.color.black));
                }
                else {
                    //未选中时显示为圆形
                    ViewGroup.LayoutParams layoutParams2 = holder.btnItem.getLayoutParams();
                    layoutParams2.width = SizeUtils.dp2px(30);
                    layoutParams2.height = SizeUtils.dp2px(30);
                    holder.btnItem.setLayoutParams(layoutParams2);

                    holder.btnItem.setBackgroundResource(R.drawable.oval_theme_solid);
                    holder.btnItem.setTextColor(getContext2().getResources().getColor(R.color.white));
                }

                if (item.isSigned()) {
                    if (item.isChecked()) {
                        // Position % 7 == 0 is the first column, so no connector is drawn past the
                        // left edge of the row.
                        if (position % 7 == 0) {
                            holder.ivLeft.setBackgroundResource(0);
                        } else {
                            holder.ivLeft.setBackgroundResource(R.drawable.sign_item_link);
                        }
                    }
                    else {
                        if (position % 7 == 0) {
                            holder.ivLeft.setBackgroundResource(0);
                        } else {
                            holder.ivLeft.setBackgroundResource(0);
                        }
                    }
                }
                else {
                    holder.ivLeft.setBackgroundResource(0);
                }
                // The right connector is always cleared in this branch.
                holder.ivRight.setBackgroundResource(0);
            }
            else {
                if (item.isChecked()) {
                    holder.btnItem.setBackgroundResource(R.drawable.sign_item_selected);
                    holder.btnItem.setTextColor(getContext2().getResources().getColor(R.color.black));

                    if (item.isSigned()) {//已签到时连接左侧
                        if (position % 7 == 0) {
                            holder.ivLeft.setBackgroundResource(0);
                        } else {
                            holder.ivLeft.setBackgroundResource(R.drawable.sign_item_link);
                        }
                    }

                    // Column 6 is the last column, so no connector runs past the right edge. In
                    // other columns the right connector is drawn unless the item is right-linkable
                    // and not right-blocked.
                    if (item.isFuture()) {
                        if (position % 7 == 6) {
                            holder.ivRight.setBackgroundResource(0);
                        }
                        else {
                            if (item.isRightLinkable() && !item.isRightBlocked()) {
                                holder.ivRight.setBackgroundResource(0);
                            }
                            else {
                                holder.ivRight.setBackgroundResource(R.drawable.sign_item_link);
                            }
                        }
                    }
                }
                else {
                    // An unchecked cell loses every background and connector, so a recycled view
                    // keeps no styling from before.
                    holder.btnItem.setBackgroundResource(0);
                    holder.btnItem.setTextColor(getContext2().getResources().getColor(R.color.black));
                    holder.ivLeft.setBackgroundResource(0);
                    holder.ivRight.setBackgroundResource(0);
                }
            }
        }
    }

    public InnerHolder createInnerHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params; attachToRoot stays false because the RecyclerView
        // adds the view itself.
        return new InnerHolder(inflater.inflate(R.layout.item_every_day_sign_day_list, parent, false));
    }

    class InnerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_item)
        TextView btnItem;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        public InnerHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DayItemAdapter$InnerHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
