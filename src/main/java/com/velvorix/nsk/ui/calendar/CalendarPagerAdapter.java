/*
 * Supplies a ViewPager with month pages, each a seven-column RecyclerView grid of day cells. A
 * page position maps to a month by its distance from PAGE_OFFSET, applied to baseMonth through
 * CalendarUtils.shiftMonth. Each page's grid is built once and kept in pageViews for reuse.
 * Tapping a day opens a homework screen or shows a toast, depending on the homework data attached
 * to the cell and on selectedDate. selectedDate is read at tap time, so setSelectedDate also
 * affects pages already built. Size changes reported by the item adapter are scaled up to a whole
 * page and passed to dayListener.
 */
package com.velvorix.nsk.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.model.homework.HomeworkListResponse;
import com.velvorix.nsk.ui.activity.Homework100DayActivity;
import com.velvorix.nsk.ui.activity.Homework100DayContentDetailActivity;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日历页
 */

class CalendarPagerAdapter extends PagerAdapter {
    private static final int DAYS_IN_WEEK = 7;
    /**
     * Position that shows baseMonth itself; position p shows the month p - PAGE_OFFSET away, so
     * 1023 is the previous month and 1026 is two months later, and positions 0..1023 give 1024
     * months before the base.
     */
    public static final int PAGE_OFFSET = 1024;
    /**
     * Called from instantiateItem with a whole page's width and height rather than a day, as
     * worked out in the size listener below.
     */
    interface DaySelectListener{
        void onDaySelected(int x, int y);
    }

    private Context context;
    private YearMonth baseMonth;
    private int columnCount = DAYS_IN_WEEK;
    /**
     * Built page views keyed by pager position; entries are never removed, so revisiting a
     * position reuses the same grid and adapter.
     */
    private SparseArray<View> pageViews = new SparseArray<>();
    private DaySelectListener dayListener;

    /**
     * Milliseconds value that a tapped day without homework data is compared against; only the
     * calendar day counts, not the time.
     */
    private long selectedDate;
    public long getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
    }

    public CalendarPagerAdapter(Context context, YearMonth base) {
        this.context = context;
        this.baseMonth = base;
    }

    public void setDayListener(DaySelectListener dayListener) {
        this.dayListener = dayListener;
    }

    /**
     * Returns null for a position whose page has not been instantiated yet.
     */
    public View getPageView(int position){
        return pageViews.get(position, null);
    }

    @Override
    public int getCount() {
        // 无限滚动
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews, so instantiateItem can re-add it without
        // rebuilding the grid.
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The grid is built only on the first visit to this position; later visits skip straight
        // to re-attaching the cached view.
        if(pageViews.get(position, null) == null){
            RecyclerView rv = new RecyclerView(context);
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv.setLayoutManager(new GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false));
            YearMonth targetMonth = CalendarUtils.shiftMonth(baseMonth, position - PAGE_OFFSET);
            // 当月第一天之前用空白格补齐
            int firstDayIndex = CalendarUtils.getWeekdayIndex(CalendarUtils.getFirstDayOfMonth(targetMonth.getYear(), targetMonth.getMonth()));

            List<DayCell> days = new ArrayList<>();
            // The index is Sunday-based, so a month whose 1st falls on a Wednesday gets index 3
            // and three hidden cells before day 1.
            for (int i = 0; i < firstDayIndex; i++) {
                DayCell cell = new DayCell();
                cell.setHidden(true);
                days.add(cell);
            }

            int daysInMonth = CalendarUtils.getDaysInMonth(targetMonth.getYear(), targetMonth.getMonth());
            for (int i = 0; i < daysInMonth; i++) {
                DayCell cell = new DayCell();
                cell.setDayOfMonth(i + 1);
                // Each visible cell carries its full date so a tap can compare it with
                // selectedDate.
                cell.setDate(CalendarUtils.getDateOf(targetMonth.getYear(), targetMonth.getMonth(), i+1));
                days.add(cell);
            }
            DayItemAdapter adapter = new DayItemAdapter(context, days);
            adapter.setSizeListener(new DayItemAdapter.OnSizeChangedListener() {
                @Override
                public void onSizeChanged(int width, int itemHeight) {
                    // Row count is the cell count rounded up to whole weeks: 3 blanks plus 31 days
                    // gives 34 cells, (34 + 6) / 7 = 5 rows, so the height passed on is itemHeight
                    // * 5 and the width is width * 7.
                    if(dayListener != null){
                        // 按列数和行数换算整页尺寸
                        dayListener.onDaySelected(width * columnCount, itemHeight * ((days.size() + DAYS_IN_WEEK -1) / DAYS_IN_WEEK));
                    }
                }
            });
            adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This position indexes adapter.getItems(), which includes the leading hidden
                    // cells.
                    DayCell cell = adapter.getItems().get(position);
                    final HomeworkListResponse.HomeworkItem data1 = (HomeworkListResponse.HomeworkItem) cell.getData();
                    if (data1!=null){
                            // With homework attached, state 2 and not done opens
                            // Homework100DayActivity; state 2 and done, or any other state, opens
                            // the detail screen with the item's id.
                            if (cell.getState() == 2) {
                                HomeworkListResponse.HomeworkItem data = (HomeworkListResponse.HomeworkItem) cell.getData();
                                if (data != null && !data.isDone()) {
                                    Intent intent=new Intent(Utils.getContext(), Homework100DayActivity.class);
                                    // Utils.getContext() gives the application context, and
                                    // starting an Activity from a non-Activity context requires
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Utils.getContext().startActivity(intent);//跳转作业页面
                                } else {
                                    //查看作业详情
                                    Intent intent=new Intent(Utils.getContext(), Homework100DayContentDetailActivity.class);
                                    intent.putExtra("id",data1.getId());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Utils.getContext().startActivity(intent);
                                }
                            } else {
                                Intent intent=new Intent(Utils.getContext(), Homework100DayContentDetailActivity.class);
                                intent.putExtra("id",data1.getId());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Utils.getContext().startActivity(intent);
                            }
                    }else{
                        // Without homework data, only the day matching selectedDate opens the
                        // homework page; any other day shows a toast.
                        Date cellDate = cell.getDate();
                        if (CalendarUtils.isSameDay(cellDate,new Date(selectedDate))){
                            Intent intent=new Intent(Utils.getContext(), Homework100DayActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Utils.getContext().startActivity(intent);//跳转作业页面
                        }else{
                            ToastHelper.showToast(context, "暂无作业内容");
                        }
                    }
                }
            });
            rv.setAdapter(adapter);

            // SparseArray.append is fast when keys arrive in increasing order and falls back to a
            // normal put for smaller keys.
            pageViews.append(position, rv);
        }

        View pageView = pageViews.get(position);
        pageView.setTag(position);
        container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The view itself is returned as the page key, matching the identity check in
        // isViewFromObject.
        return pageView;
    }


}
