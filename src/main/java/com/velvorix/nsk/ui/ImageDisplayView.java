/*
 * A RecyclerView with a vertical three-column grid shows a list of image items through its inner
 * adapter, which inflates square cells and loads each image with Picasso. The constructor builds
 * the grid, the adapter and the tap wiring at once, so setData can be called right after
 * inflation. A tap flows from the adapter's item listener to this view's own listener, carrying
 * the cell's image view found by id.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.ImageLayoutAdapter.ImageItem;

import java.util.List;

/**
 * Read-only grid of image thumbnails (three per row). Unlike ImageLayoutView it has no add cell and
 * no delete buttons; a tap reports the tapped image view, item and position.
 */
public class ImageDisplayView extends RecyclerView {
    private static final int SPAN_COUNT = 3;
    private ImageAdapter adapter;
    /**
     * Null until set; taps before then are ignored.
     */
    private OnImageClickListener onImageClickListener;

    public ImageDisplayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false));
        // The grid grows with its rows inside the scrolling parent instead of scrolling itself.
        setNestedScrollingEnabled(false);
        adapter = new ImageAdapter(getContext());
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped cell's iv_img child and the item at the same position in the
                // adapter's current list are passed on, so the position must still index the list
                // last given to setData.
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick((ImageView) view.findViewById(R.id.iv_img),
                            adapter.getItems().get(position), position);
                }
            }
        });
        setAdapter(adapter);
    }

    public void setData(List<ImageItem> data) {
        adapter.setItems(data);
        // Every cell is rebound, since notifyDataSetChanged does not work out which items differ.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ImageItem> getData() {
        return adapter.getItems();
    }

    public void setOnItemClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageView imageView, ImageItem item, int position);
    }

    /**
     * Adapter over the shared BaseListAdapter item list; each cell comes from item_image_display
     * and is bound by its position.
     */
    static class ImageAdapter extends BaseListAdapter<ImageAdapter.InnerHolder, ImageItem> {
        ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_display, parent, false);
            // Square cells: the height follows the column width.
            int width = parent.getMeasuredWidth() / SPAN_COUNT;
            // With a parent measured 1080 px wide, each cell is 360 px high. Before the parent is
            // measured the width is 0, and the layout's own height is kept.
            if (width > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = width;
                view.setLayoutParams(params);
            }
            return new InnerHolder(view);
        }

        @Override
        public void bindItem(InnerHolder holder, int position) {
            ImageItem item = getItems().get(position);
            // fit waits for the image view's size before loading, and centerCrop fills the square
            // cell by cropping the longer side; the square placeholder shows until the image
            // arrives.
            Picasso.with(getContext2())
                    .load(item.getImageUri())
                    .placeholder(R.mipmap.placeholder_square)
                    .fit()
                    .centerCrop()
                    .into(holder.ivImg);
        }

        static class InnerHolder extends RecyclerView.ViewHolder {
            ImageView ivImg;

            InnerHolder(View itemView) {
                super(itemView);
                ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            }
        }
    }
}
