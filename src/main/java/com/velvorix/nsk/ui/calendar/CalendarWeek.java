/*
 * Shows the weekday header as a seven-column grid of centred labels. The labels are the entries of
 * R.array.datapick_week, taken in array order. An array with more than seven entries wraps onto
 * extra rows.
 */
package com.velvorix.nsk.ui.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalendarWeek extends LinearLayout {

    public CalendarWeek(Context context) {
        super(context);
        initView();
    }

    public CalendarWeek(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Seven columns, so a seven-entry array fills exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 7));
        recyclerView.setAdapter(new WeekAdapter(getContext()));
        this.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    class WeekHolder extends RecyclerView.ViewHolder {

        TextView label;

        public WeekHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;
        }
    }

    class WeekAdapter extends BaseListAdapter<WeekHolder, String> {

        public WeekAdapter(Context context) {
            super(context);
            List<String> items = new ArrayList<>();
            // Entries are copied into a new list so the adapter holds its own item list.
            String[] array = getResources().getStringArray(R.array.datapick_week);
            for (int i = 0; i < array.length; i++) {
                items.add(array[i]);
            }
            this.setItems(items);
        }

        @Override
        public void bindItem(WeekHolder holder, int position) {
            holder.label.setText(getItems().get(position));
        }

        @Override
        public WeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each label is a bare TextView (black, 16sp, centred), and WeekHolder casts the item
            // view straight back to TextView.
            TextView textView = new TextView(getContext2());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return new WeekHolder(textView);
        }
    }

}
