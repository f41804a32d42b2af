/*
 * Shows a list of Address items in a RecyclerView, one row per address, with name and phone on one
 * line and the address below. onCreateViewHolder inflates item_address_list into an
 * InnerViewHolder whose fields ButterKnife fills. The untyped bindItem casts the holder and hands
 * it to the typed overload, which reads the Address at that position from the base adapter's
 * items.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.Address;

import java.util.List;

public class AddressDetailAdapter extends BaseListAdapter {

    LayoutInflater inflater;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Throws ClassCastException for any holder not made by createInnerViewHolder.
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public AddressDetailAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }
    public AddressDetailAdapter(Context context, List items) {
        super(context, items);
        this.inflater = LayoutInflater.from(context);
    }

    public void bindItem(InnerViewHolder holder, int position) {
        Address address = (Address) getItems().get(position);

        // Joins name and phone with a full-width comma, so name "A" and phone "555" give "A，555";
        // a null getter result is printed as "null" by string concatenation.
        holder.txtName.setText(address.getName() + "，" + address.getPhone());
        holder.txtAddress.setText(address.getAddress());
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView adds the row itself.
        return new InnerViewHolder(inflater.inflate(R.layout.item_address_list, parent, false));
    }


    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_name)
        TextView txtName;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // Fills both @BindView fields before the holder is returned, so bindItem can use them
            // straight away.
            ButterKnife.bind(this, itemView);
        }
    }

}
