/*
 * Row of weekday labels: a 7-column RecyclerView whose adapter reads the datapick_week string
 * array once, when it is constructed, and shows each entry as a centred 16sp black TextView. The
 * labels never change after that, since nothing refreshes the adapter.
 */
package com.velvorix.nsk.ui.signCalendar;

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
        setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Seven spans put seven labels on one row; any further entries in the array wrap onto
        // another row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(new WeekAdapter(getContext()));
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    class WeekAdapter extends BaseListAdapter {

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates WeekViewHolder.
            bindHolder((WeekViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public WeekAdapter(Context context) {
            super(context);
            List<String> list = new ArrayList<>();
            // Copies the resource array into a list because setItems takes a list.
            String[] array = getResources().getStringArray(R.array.datapick_week);
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
            setItems(list);
        }

        public void bindHolder(WeekViewHolder holder, int position) {
            // The items are the Strings copied from the array, so the cast to CharSequence holds.
            holder.textView.setText((CharSequence) getItems().get(position));
        }

        public WeekViewHolder createHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(getContext2());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.black));
            // -1 is MATCH_PARENT for both dimensions, so each label fills its grid cell and the
            // centred gravity puts the text in the middle.
            textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return new WeekViewHolder(textView);
        }
    }

    class WeekViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        /**
         * The item view itself is the TextView, so no lookup by id is needed.
         */
        public WeekViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView;
        }
    }
}
