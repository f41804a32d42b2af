/*
 * Splits a sparse array of chapter items into ViewPager pages of up to spanCount ×
 * DEFAULT_ROW_COUNT cells. Each page is a RecyclerView grid with its own ChapterItemAdapter. A
 * page view is built the first time it is requested and cached in pageViews, so paging back reuses
 * it. notifyDataSetChanged clears the cache, and getItemPosition then forces every page to be
 * rebuilt. Cell taps are mapped back to their item and passed to the listener set by the owner.
 */
package com.velvorix.nsk.ui.homework;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.velvorix.nsk.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterPagerAdapter extends PagerAdapter {
    private static final int DEFAULT_SPAN_COUNT = 5;
    private static final int DEFAULT_ROW_COUNT = 6;

    private int spanCount = DEFAULT_SPAN_COUNT;

    private PageRangeListener pageListener;
    /**
     * Items are read by key from 0 upward, while itemCount is the array's size. The two agree only
     * when the keys run from 0 to size-1 without gaps.
     */
    private SparseArray<ChapterItem> items;
    private int itemCount;
    private ChapterItemClickListener itemClickListener;
    private SparseArray<View> pageViews = new SparseArray<>();
    private Context context;

    public ChapterPagerAdapter(Context context, SparseArray<ChapterItem> items) {
        this.context = context;
        setItems(items);
    }

    public void setPageListener(PageRangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setItemClickListener(ChapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Pages shown already are not rebuilt by this call; ChapterSelectionGroup follows it with
     * notifyDataSetChanged.
     */
    public void setItems(SparseArray<ChapterItem> items) {
        this.itemCount = items.size();
        this.items = items;
    }

    @Override
    public int getCount() {
        // Ceiling division by the page size. With 5 columns and 6 rows a page holds 30 cells, so
        // 61 items give (61 + 29) / 30 = 3 pages, 30 items give 1 page and 0 items give 0 pages.
        return (itemCount + spanCount * DEFAULT_ROW_COUNT - 1) / (spanCount * DEFAULT_ROW_COUNT);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view stays in pageViews, so instantiating the same position again re-adds
        // the cached view.
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the cache first makes instantiateItem read the new items instead of reusing
        // outdated grids.
        pageViews.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pageViews.get(position, null) == null) {
            final RecyclerView rvContent = new RecyclerView(context);
            rvContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager mgr = new GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false);
            rvContent.setLayoutManager(mgr);
            int startIndex = position * spanCount * DEFAULT_ROW_COUNT;
            List<ChapterItem> dataList = new ArrayList<>(spanCount * DEFAULT_ROW_COUNT);
            for (int i = 0; i < spanCount * DEFAULT_ROW_COUNT; i++) {
                ChapterItem item = items.get(startIndex + i, null);
                // Example: page 2 reads keys 60 to 89. The first missing key ends the page, so a
                // gap hides every later key on that page.
                if (item == null) break;
                dataList.add(item);
            }
            final ChapterItemAdapter adapter = new ChapterItemAdapter(context, dataList);
            adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Here position is the index within this page's list, not the item's key.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(adapter.getItems().get(position));
                }
            });
            rvContent.setAdapter(adapter);
            pageViews.append(position, rvContent);
        }

        View view = pageViews.get(position);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page after notifyDataSetChanged and
        // call instantiateItem again.
        return POSITION_NONE;
    }

    interface PageRangeListener {
        void onRangeChanged(int start, int end);
    }
}
