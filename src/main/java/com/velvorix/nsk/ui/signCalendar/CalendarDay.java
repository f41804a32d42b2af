/*
 * Month grid: a 7-column RecyclerView filled by DayItemAdapter from a CalendarMeta, one week per
 * row. setMetaData rebuilds the cells and refreshes the whole list. A tap on a cell is passed to
 * the outer OnItemClickListener together with the CalendarDayItem at that position.
 */
package com.velvorix.nsk.ui.signCalendar;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.util.extra.NoScrollRecyclerView;

public class CalendarDay extends LinearLayout {

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CalendarDayItem data, int pos);
    }

    public CalendarDay(Context context) {
        super(context);
        initView();
    }

    public CalendarDay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private DayItemAdapter adapter;

    private void initView() {
        setOrientation(VERTICAL);
        NoScrollRecyclerView recyclerView = new NoScrollRecyclerView(getContext());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Seven spans, so every row holds exactly one week and the adapter's filler cells keep the
        // weekdays aligned.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingDecoration(7));
        adapter = new DayItemAdapter(getContext());
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int pos) {
                if (itemClickListener != null) {
                    // The cast holds because setMetaData fills the adapter with CalendarDayItem
                    // objects only. Taps are dropped when no outer listener is set.
                    itemClickListener.onItemClick((CalendarDayItem) adapter.getItems().get(pos), pos);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The meta date picks the month to show and is also compared as "today", so it must be set
     * before this call.
     */
    public void setMetaData(CalendarMeta metaData) {
        adapter.setMetaData(metaData);
        adapter.notifyDataSetChanged();
    }

    class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Zeroes the horizontal offsets so the cells sit flush side by side; the stored spacing
         * plays no part in them.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
