/*
 * Generic RecyclerView adapter base that holds a nullable item list, an application Context and
 * optional click and long-click listeners, and leaves row creation and binding to subclasses.
 * Subclasses supply onCreateViewHolder and bindItem; onBindViewHolder attaches the row's click
 * handlers and then hands the same holder and position to bindItem. The list stays null unless the
 * constructor receives one, and the add and set methods create it lazily, while getItemCount
 * reports zero for null. None of the list mutators notifies the adapter, so callers must call a
 * notify method themselves after changing items.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<VH> {
    Context context;
    /**
     * Keeps the application Context instead of the one passed in, so the adapter does not hold on
     * to an Activity; a null context throws NullPointerException here.
     */
    public BaseListAdapter(Context context) {
        this.context = context.getApplicationContext();
    }
    /**
     * Stores the given list itself, not a copy, so later setItems, addItem and clear calls change
     * the caller's list.
     */
    public BaseListAdapter(Context context, List<D> items) {
        this.items = items;
        this.context = context.getApplicationContext();
    }

    public Context getContext2() {
        return context;
    }

    /**
     * Empties the current list and copies the new elements into it, so the list object stays the
     * same one that getItems returned earlier.
     */
    public void setItems(List<D> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public void addItem(D item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
    }

    public void addItems(List<D> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    /**
     * A null list is left null, and getItemCount returns zero in both cases.
     */
    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    public List<D> getItems() {
        return items;
    }

    List<D> items;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The listener fields are read when the click happens, so listeners set after binding
        // still fire. The position is looked up when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION when the holder has no current adapter
                // row, such as after its item was removed, and such clicks are dropped.
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    return itemLongClickListener.onItemLongClick(holder.itemView, pos);
                }
                // Returning false leaves the long press unconsumed when there is no listener or no
                // valid position.
                return false;
            }
        });
        // Subclass binding runs after the listeners are attached, so it can replace them on
        // holder.itemView.
        bindItem(holder, position);
    }

    /**
     * Fills the holder's views from the item at position; it is called from onBindViewHolder, or
     * directly by subclasses that override that method.
     */
    public abstract void bindItem(VH holder, int position);
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Its result is returned from onLongClick, so returning true consumes the long press.
         */
        boolean onItemLongClick(View view, int position);
    }
}
