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

import com.velvorix.nsk.R;

import java.io.Serializable;

/**
 * Places near the user for a diary or job entry; one of them is the selected place and carries a
 * check mark. addItem selects the given place, adding it to the list first when it is not there.
 */
public class POIResultAdapter extends BaseListAdapter<POIResultAdapter.InnerViewHolder, POIResultAdapter.PoiItem> {
    LayoutInflater inflater;
    /**
     * This is null until addItem is called. It is matched against rows by name and address, not by
     * identity.
     */
    private PoiItem selectedItem;

    public POIResultAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Selects the place; a place not yet listed (same name and address) is appended.
     */
    @Override
    public void addItem(PoiItem item) {
        // The argument becomes the selection even when an equal place is already listed. In that
        // case the listed copy stays as it is and no duplicate is added.
        selectedItem = item;
        if (indexOf(item) < 0) {
            super.addItem(item);
        }
    }

    public PoiItem getSelectedItem() {
        return selectedItem;
    }

    private int indexOf(PoiItem item) {
        // With no list yet, the place counts as absent and is appended.
        if (getItems() == null) return -1;
        for (int i = 0; i < getItems().size(); i++) {
            if (samePlace(getItems().get(i), item)) return i;
        }
        return -1;
    }

    private static boolean samePlace(PoiItem a, PoiItem b) {
        // Two nulls match, and a null never matches a place.
        if (a == null || b == null) return a == b;
        // City is ignored, so the same name and address in two cities count as one place.
        return equal(a.name, b.name) && equal(a.address, b.address);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_poi_result, parent, false));
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        PoiItem item = getItems().get(position);
        holder.txtName.setText(item.name);
        // A blank address is hidden rather than shown as an empty line.
        if (item.address == null || item.address.trim().length() == 0) {
            holder.txtAddress.setVisibility(View.GONE);
        } else {
            holder.txtAddress.setVisibility(View.VISIBLE);
            holder.txtAddress.setText(item.address);
        }
        // INVISIBLE keeps the mark's space, so rows line up whether or not they are selected. With
        // no selection, no row is marked.
        holder.ivSelected.setVisibility(samePlace(item, selectedItem) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A place: name, street address and city. Passed between screens as an extra.
     */
    public static class PoiItem implements Serializable {
        private String name;
        /**
         * The address starts as "", but setAddress(null) can still make it null, which equal
         * handles.
         */
        private String address = "";
        private String city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
