/*
 * Shows a list of ImageItem entries as a vertical grid inside a RecyclerView and forwards user
 * actions to a single ImageLayoutListener. Construction reads the span count and flags, then
 * initViews builds the grid manager, the adapter and the item decoration from them. setData can
 * swap the layout manager when adaptiveColumns is on, then hands the list to the same adapter.
 * Taps on an item, taps on blank recycler space and the adapter's onItemsChanged callback all
 * reach the listener, and each is dropped while no listener is set.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.ImageLayoutAdapter;
import com.velvorix.nsk.adapter.ImageLayoutAdapter.ImageItem;

import java.util.List;

public class ImageLayoutView extends LinearLayout implements BaseListAdapter.OnItemClickListener {
    private static final int DEFAULT_SPAN_COUNT = 4;
    private BlankTouchRecyclerView recyclerView;
    private ImageLayoutAdapter adapter;
    private ImageLayoutListener listener;
    private GridLayoutManager layoutManager;
    /**
     * Defaults to 9 and is only stored and read back through getMaxCount and setMaxCount in this
     * class.
     */
    private int maxCount = 9;
    private boolean selectable = true;
    private boolean adaptiveColumns = false; //如果只有一张图片，自适应显示为半屏的样式
    private int spanCount = DEFAULT_SPAN_COUNT;
    private int gridColumns = 2;
    public ImageLayoutView(Context context) {
        super(context);
        initViews();
    }

    public ImageLayoutView(Context context, int spanCount) {
        super(context);
        // spanCount has to be assigned before initViews, which builds both the grid manager and
        // the decoration from it.
        this.spanCount = spanCount;
        initViews();
    }

    public ImageLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews so that spanCount, selectable and adaptiveColumns
        // are in place when the adapter and grid are created.
        readAttributes(context, attrs);
        initViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Values are read by index within the ImageLayoutView styleable: index 0 feeds both
        // spanCount and gridColumns, index 2 feeds selectable and index 3 feeds adaptiveColumns,
        // and each falls back to its default when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageLayoutView);
        spanCount = array.getInt(0, DEFAULT_SPAN_COUNT);
        gridColumns = array.getInt(0, 2);
        selectable = array.getBoolean(2, true);
        adaptiveColumns = array.getBoolean(3, false);
    }

    public ImageLayoutListener getImageLayoutListener() {
        return listener;
    }

    public void setImageLayoutListener(ImageLayoutListener listener) {
        this.listener = listener;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private void initViews() {
        recyclerView = new BlankTouchRecyclerView(getContext());
        // Taps on empty recycler area go to the listener's onBlankClick.
        recyclerView.setBlankListener(new BlankTouchRecyclerView.OnBlankClickListener() {
            @Override
            public void onBlankClick() {
                if (listener != null) {
                    listener.onBlankClick();
                }
            }
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the grid fills the width and its height
        // grows with its rows.
        addView(recyclerView, new LayoutParams(-1, -2));
        // The adapter receives adaptiveColumns only once, here, and its onItemsChanged callback is
        // routed to the listener's onPreview with the item list and position.
        adapter = new ImageLayoutAdapter(getContext(), adaptiveColumns) {
            @Override
            public void onItemsChanged(List<ImageItem> items, int position) {
                if (listener != null) {
                    listener.onPreview(items, position);
                }
            }
        };

        layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the grid does not take part in a scrolling parent's
        // nested scroll handling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setDeletable(selectable);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(spanCount));
    }

    //item的点击事件
    @Override
    public void onItemClick(View itemView, int pos) {
        // pos indexes the adapter's current item list. The clicked item view must contain an
        // ImageView with id iv_res, because the result is cast directly.
        if (listener != null) {
            listener.onImageClick(itemView, (ImageView) itemView.findViewById(R.id.iv_res), (ImageItem) ((ImageLayoutAdapter) recyclerView.getAdapter()).getItems().get(pos), pos);
        }
    }

    //设置图片源数据
    public void setData(final List<ImageItem> data) {
        // When adaptiveColumns is on, data must be non-null because its size is read. With
        // spanCount 4, one image gets a 2-column grid and fills one of two columns, while 3 images
        // keep 4 columns. A new GridLayoutManager is built on each call.
        if (adaptiveColumns) {
            if (data.size() == 1) {//如果只有一张图片，自适应显示为半屏的样式
                layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        // The list goes to the adapter created in initViews, and notifyDataSetChanged redraws
        // every cell.
        BaseListAdapter<?, ImageItem> adapter = (BaseListAdapter<?, ImageItem>) recyclerView.getAdapter();
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter currently holds, which is the one last passed to setData.
     */
    public List<ImageItem> getData() {
        BaseListAdapter<?, ImageItem> adapter = (BaseListAdapter<?, ImageItem>) recyclerView.getAdapter();
        return adapter.getItems();
    }

    /**
     * Host callbacks; the view invokes them only after a listener has been set.
     */
    public interface ImageLayoutListener {
        //图片被点击的事件
        void onImageClick(View parent, ImageView target, ImageItem item, int pos);

        /**
         * Called from the adapter's onItemsChanged with the items and the position that the
         * adapter reports.
         */
        void onPreview(List<ImageItem> items, int startIndex);

        //空白区域被点击
        void onBlankClick();
    }

    /**
     * Cells whose adapter position is below spanCount form the first row and take firstRowOffset
     * as their top. All other cells take itemOffset, and every cell takes itemOffset on the left,
     * right and bottom. With spanCount 4, positions 0 to 3 are the first row.
     */
    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int itemOffset;
        private int firstRowOffset;
        private int spanCount;

        public ItemOffsetDecoration(int spanCount) {
            this.spanCount = spanCount;

            // Both offsets are zero as set here, so the decoration adds no space around cells.
            itemOffset = 0;
            firstRowOffset = 0;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = firstRowOffset;
            } else {
                outRect.top = itemOffset;
            }
            outRect.left = itemOffset;
            outRect.right = itemOffset;
            outRect.bottom = itemOffset;
        }
    }
}
