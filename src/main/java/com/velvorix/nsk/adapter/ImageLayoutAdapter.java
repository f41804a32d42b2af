/*
 * Shows picked images plus a select tile, each sized from one measured width and optionally
 * carrying a delete button. The constructor passes one ImageItem with no URI to addItem, and
 * bindImage draws that item as the select tile. layoutItem sets the image view's size, measuring
 * once and reusing the stored widths afterwards, then calls bindImage. Height depends on multiMode
 * and on the list size.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;

import java.util.List;

public class ImageLayoutAdapter extends BaseListAdapter {

    /**
     * Both widths stay -1 until the first measurement; -1 means not yet measured.
     */
    int maxWidth = -1;
    int baseWidth = -1;
    boolean deletable=true;
    boolean multiMode=false;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        layoutItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public ImageLayoutAdapter(Context context,boolean multiMode) {
        super(context);
        this.multiMode = multiMode;
        // The list therefore starts with one entry, and the size-based ratios count this tile too.
        addPlaceholder();
    }

    private void addPlaceholder() {
        ImageItem item = new ImageItem();
        addItem(item);
    }

    public void layoutItem(final InnerViewHolder holder, final int position) {
        // the first item measures the image view; later items reuse the stored widths
        if (baseWidth == -1) {
            SizeUtils.forceGetViewSize(holder.ivRes, new SizeUtils.onGetSizeListener() {
                @Override
                public void onGetSize(View view) {
                    // Checked again inside the callback because several rows can be waiting on
                    // measurement at once; only the first result is stored, and maxWidth takes
                    // that value unless it is already set.
                    if (baseWidth == -1) {
                        baseWidth = view.getWidth();
                    }
                    if (maxWidth == -1) {
                        maxWidth = baseWidth;
                    }
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // With maxWidth 300, multi mode and one item, height is 300 * 1.4 = 420 and
                    // width is 300 * 1 = 300.
                    params.height = (int) (maxWidth * getHeightRatio());
                    params.width = (int) (baseWidth * getWidthRatio());
                    view.setLayoutParams(params);
                    bindImage(holder, position);
                }
            });
        }else{
            ViewGroup.LayoutParams params = holder.ivRes.getLayoutParams();
            params.height = (int) (maxWidth * getHeightRatio());
            params.width = (int) (baseWidth * getWidthRatio());
            holder.ivRes.setLayoutParams(params);
            bindImage(holder, position);
        }

    }

    public float getWidthRatio(){
        if(multiMode) {
            // Every branch returns 1, so the width always equals baseWidth.
            if (getItems().size() == 1) {
                return 1;
            } else if (getItems().size() == 2) {
                return 1;
            }else{
                return 1;
            }
        }else{
            return 1;
        }
    }

    public float getHeightRatio(){
        if(multiMode) {
            // Only multi mode with exactly one item gets the taller 1.4 ratio; all other cases use
            // 1.
            if (getItems().size() == 1) {
                return 1.4F;
            } else if (getItems().size() == 2) {
                return 1F;
            }else{
                return 1F;
            }
        }else{
            return 1;
        }
    }

    public boolean getDeletable(){
        return deletable;
    }

    public void setDeletable(boolean deletable){
        this.deletable = deletable;
    }

    public boolean getMultiMode(){
        return multiMode;
    }

    public void setMultiMode(boolean multi){
        this.multiMode = multi;
    }

    private void bindImage(final InnerViewHolder holder, final int position) {
        ImageItem item = (ImageItem) getItems().get(position);
        // A null URI marks the select tile: it gets the select drawable scaled to fit, and the
        // delete icon is hidden and its listener cleared so a recycled view cannot trigger a
        // delete.
        if (item.getImageUri() == null) {
            Picasso.with(context).load(R.mipmap.img_res_select).fit().into(holder.ivRes);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivDel.setOnClickListener(null);
        } else {
            Picasso.with(context).load(item.getImageUri()).placeholder(R.mipmap.placeholder_square).noFade().into(holder.ivRes);
            if(deletable) {
                holder.ivDel.setVisibility(View.VISIBLE);
                // The click passes the whole list and the position captured at bind time to
                // onItemsChanged; the list itself is not changed here.
                holder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemsChanged(getItems(), position);
                    }
                });
            }else{
                holder.ivDel.setVisibility(View.GONE);
            }
        }

    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        InnerViewHolder holder = new InnerViewHolder(View.inflate(context, R.layout.layout_image_select_item, null));
        return holder;
    }


    /**
     * Does nothing here; the delete button calls it with the current list and the tapped index, so
     * any effect comes only from an override.
     */
    public void onItemsChanged(List<ImageItem> newList, int indexSelected){}

    /**
     * Holds one tile's data: a null imageUri marks the select tile, while number, tag and extra
     * are only stored and returned by this class.
     */
    public static class ImageItem {
        private Uri imageUri;
        private int number;
        private Object tag;
        private Object extra;

        public Uri getImageUri() {
            return imageUri;
        }

        public void setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_res)
        ImageView ivRes;
        @BindView(R.id.iv_del)
        ImageView ivDel;


        public InnerViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
