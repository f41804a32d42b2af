/*
 * Shows calendar pages in a ViewPager whose height follows its current page instead of filling the
 * parent. The pager starts at item 1024 of a CalendarPagerAdapter built for the current month, so
 * the user can page both back and forward. A page-change listener compares each selected position
 * with the last one and reports onPrevious or onNext to an optional PagerScrollListener.
 * refreshItems pushes homework data into the page that is showing.
 */
package com.velvorix.nsk.ui.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvorix.nsk.model.homework.HomeworkListResponse;

import java.util.Date;
import java.util.List;

public class CalendarDay extends LinearLayout {


    ViewPager pager;

    /**
     * May be null; page changes are then still tracked but not reported.
     */
    private PagerScrollListener scrollListener;

    CalendarPagerAdapter adapter;

    public interface PagerScrollListener {

        void onPrevious();

        void onNext();
    }

    public CalendarDay(Context context) {
        super(context);
        initView();
    }

    public CalendarDay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PagerScrollListener getOnPagerScroll() {
        return scrollListener;
    }

    public void setOnPagerScroll(PagerScrollListener onPagerScroll) {
        this.scrollListener = onPagerScroll;
    }

    private void initView() {
        this.pager = new ViewPager(getContext()) {

            // Returns the spec size when it is EXACTLY, otherwise the child's measured height,
            // capped under AT_MOST. Examples: EXACTLY 500 gives 500, AT_MOST 400 with a 600 child
            // gives 400, UNSPECIFIED gives 600, and a missing child gives 0.
            private int measureChildHeight(int measureSpec, View child) {
                int mode = View.MeasureSpec.getMode(measureSpec);
                int size = View.MeasureSpec.getSize(measureSpec);
                if (mode != View.MeasureSpec.EXACTLY) {
                    int childHeight = 0;
                    if (child != null) {
                        childHeight = child.getMeasuredHeight();
                    }
                    if (mode == View.MeasureSpec.AT_MOST) {
                        childHeight = Math.min(childHeight, size);
                    }
                    size = childHeight;
                }
                return size;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Finds the current page through its tag, which must be the boxed position; with
                // no match the pager measures to height 0 unless the spec is EXACTLY.
                View child = findViewWithTag(getCurrentItem());
                if (child != null) {
                    // Measure the current page so the pager can wrap its height
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                }

                int r_width = getMeasuredWidth();
                int r_height = measureChildHeight(heightMeasureSpec, child);
                setMeasuredDimension(r_width, r_height);
            }
        };
        // The adapter is seeded with the month of the moment the view is built.
        this.adapter = new CalendarPagerAdapter(getContext(), new YearMonth(new Date()));
        pager.setOverScrollMode(OVER_SCROLL_NEVER);
        pager.setAdapter(adapter);
        // Starting at 1024 leaves 1024 pages to go back and room to go forward.
        pager.setCurrentItem(1024);
        // Added after setCurrentItem, so the initial jump to 1024 is not reported.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Must equal the starting item, or the first real swipe would be compared against the
            // wrong page.
            int currentPage = 1024;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == this.currentPage) {
                    return;
                }
                if (scrollListener != null) {
                    // Only the sign matters: 1024 to 1023 calls onPrevious and 1024 to 1025 calls
                    // onNext. A jump of several pages still gives a single call.
                    if ((position - currentPage) < 0) {
                        scrollListener.onPrevious();
                    } else {
                        scrollListener.onNext();
                    }
                }
                // Updated even without a listener, so directions stay correct once one is set.
                this.currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        this.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void scrollToPrevious() {
        this.pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    public void scrollToNext() {
        this.pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void refreshItems(List<HomeworkListResponse.HomeworkItem> items, long nowDate) {
        // Assumes the current page is a RecyclerView whose adapter is a DayItemAdapter; any other
        // view makes the casts throw ClassCastException. If no page carries the current tag, the
        // call does nothing.
        View view = findViewWithTag(pager.getCurrentItem());
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            DayItemAdapter adapter = (DayItemAdapter) recyclerView.getAdapter();
            adapter.updateStates(items, nowDate);
            adapter.notifyDataSetChanged();
        }
    }

    public void setNowDate(long nowDate) {
        this.adapter.setSelectedDate(nowDate);
    }
}
