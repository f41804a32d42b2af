/*
 * Renders the day cells of one calendar month. updateStates marks each visible cell as today,
 * future or normal relative to a given time and attaches the homework item that falls on the same
 * day. bindItem waits for the first cell to be laid out, reuses its width as every cell's height,
 * and then applyDayState styles the cell by state, by submission and by score. An optional
 * listener hears the cell size each time it changes.
 */
package com.velvorix.nsk.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.model.homework.HomeworkListResponse;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

class DayItemAdapter extends BaseListAdapter<DayItemAdapter.InnerHolder, DayCell> {

    /**
     * A cell whose state matches none of these three keeps whatever colours and description its
     * recycled view already had.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_TODAY = 2;
    public static final int STATE_FUTURE = 3;

    LayoutInflater inflater;

    /**
     * -1 until the first bound cell reports its laid-out width; the width is then shared by all
     * cells.
     */
    private int itemWidth = -1;

    private List<HomeworkListResponse.HomeworkItem> items2;

    public interface OnSizeChangedListener {

        void onSizeChanged(int width, int height);
    }

    /**
     * The last size reported to sizeListener, starting at 0 by 0, so the first real size is always
     * reported.
     */
    private int lastWidth, lastHeight;

    private OnSizeChangedListener sizeListener;


    public DayItemAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public DayItemAdapter(Context context, List<DayCell> items) {
        super(context, items);
        this.inflater = LayoutInflater.from(context);
    }

    public OnSizeChangedListener getSizeListener() {
        return sizeListener;
    }

    public void setSizeListener(OnSizeChangedListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    class InnerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_desc)
        TextView txtDesc;


        @BindView(R.id.layout_main)
        View layoutMain;

        public InnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_100day_homework_calendar_day_list, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void bindItem(final InnerHolder holder, int position) {
        final DayCell cell = getItems().get(position);
        // Cells bound before the posted runnable runs also see -1 and post their own runnables.
        if (itemWidth == -1) {
            // The cell width is known only after layout; it is used as the cell height
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    itemWidth = holder.itemView.getWidth();
                    applyDayState(holder, cell);
                }
            });
        } else {
            applyDayState(holder, cell);
        }
    }

    /**
     * With null items nothing changes, and cells keep their previous states and data.
     */
    public void updateStates(List<HomeworkListResponse.HomeworkItem> items, long nowDate) {
        this.items2 = items;
        if (items != null) {
            List<DayCell> list = getItems();
            for (int i = 0; i < list.size(); i++) {
                DayCell item = list.get(i);
                // Hidden cells (padding outside the month) keep their old state and data.
                if (item.isHidden()) {
                    continue;
                }
                // The today check comes before the time comparison, so a cell on the same calendar
                // day as nowDate counts as today even if its timestamp is later. A cell on the
                // next day has a larger timestamp and becomes FUTURE, and an earlier day becomes
                // NORMAL.
                if (CalendarUtils.isSameDay(item.getDate(), new Date(nowDate))) {
                    item.setState(STATE_TODAY);
                } else if (item.getDate().getTime() > nowDate) {
                    item.setState(STATE_FUTURE);
                } else {
                    item.setState(STATE_NORMAL);
                }
                Date date = item.getDate();
                // The first item on the same day wins. When no item matches, data already attached
                // to the cell is kept, not cleared.
                for (int n = 0; n < items.size(); n++) {
                    if (CalendarUtils.isSameDay(date, new Date(items.get(n).getDate()))) {
                        item.setData(items.get(n));
                        break;
                    }
                }
            }
        }
    }

    private void applyDayState(final InnerHolder holder, DayCell cell) {
        if (cell.isHidden()) {
            // INVISIBLE, not GONE, so hidden cells still hold their grid slot.
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The height is set to the shared width, which makes each cell square as long as all
        // columns share one width.
        params.height = itemWidth;
        holder.itemView.setLayoutParams(params);
        if (sizeListener != null) {
            int width = itemWidth;
            int height = itemWidth;
            // The listener fires only on change: the first width of 120 is reported, and later
            // cells at 120 are not.
            if (lastWidth != width || lastHeight != height) {
                lastWidth = width;
                lastHeight = height;
                sizeListener.onSizeChanged(width, height);
            }
        }
        holder.txtTitle.setText("" + cell.getDayOfMonth());
        if (cell.getState() == STATE_NORMAL) {
            holder.layoutMain.setBackgroundColor(0);
            holder.txtTitle.setTextColor(getContext2().getResources().getColor(R.color.text_secondary_color));

            HomeworkListResponse.HomeworkItem cellData = (HomeworkListResponse.HomeworkItem) cell.getData();
            if (cellData == null) {
                holder.txtDesc.setText("");
            } else if (cellData.isSubmitted()) {
                holder.txtDesc.setTextColor(getContext2().getResources().getColor(R.color.theme_text_color));
                // Submitted with no score shows the fixed label "未评分". With a score, scoreText is
                // preferred when present.
                if (cellData.getScore() == null || cellData.getScore().length() == 0) {
                    holder.txtDesc.setText("未评分");
                } else {
                    if (cellData.getScoreText() != null && cellData.getScoreText().length() > 0) {
                        holder.txtDesc.setText(cellData.getScoreText());
                    } else {
                        // The score string must parse as a double or NumberFormatException is
                        // thrown. "#.##" trims it to at most two decimals, e.g. "87.456" becomes
                        // "87.46" and "90.0" becomes "90".
                        double score = Double.parseDouble(cellData.getScore());
                        DecimalFormat df = new DecimalFormat("#.##");
                        holder.txtDesc.setText(getContext2().getResources().getString(R.string.activity_job_score, df.format(score)));
                    }
                }
            } else {
                holder.txtDesc.setTextColor(getContext2().getResources().getColor(R.color.text_third_color));
                // Not submitted and no score leaves the description empty. A score, when present,
                // is still shown in the lighter colour.
                if (cellData.getScore() == null || cellData.getScore().length() == 0) {
                    holder.txtDesc.setText("");
                } else {
                    if (cellData.getScoreText() != null && cellData.getScoreText().length() > 0) {
                        holder.txtDesc.setText(cellData.getScoreText());
                    } else {
                        double score = Double.parseDouble(cellData.getScore());
                        DecimalFormat df = new DecimalFormat("#.##");
                        holder.txtDesc.setText(getContext2().getResources().getString(R.string.activity_job_score, df.format(score)));
                    }
                }
            }
        } else if (cell.getState() == STATE_TODAY) {
            holder.layoutMain.setBackgroundResource(R.drawable.oval_theme_solid);
            holder.txtTitle.setTextColor(Color.WHITE);

            HomeworkListResponse.HomeworkItem cellData = (HomeworkListResponse.HomeworkItem) cell.getData();
            if (cellData == null) {
                holder.txtDesc.setText("");
            } else {
                holder.txtDesc.setTextColor(Color.WHITE);
                // Today shows the label only for submitted work without a score. A score is shown
                // whether or not the work was submitted.
                if (cellData.getScore() == null || cellData.getScore().length() == 0) {
                    if (cellData.isSubmitted()) {
                        holder.txtDesc.setText("未评分");
                    } else {
                        holder.txtDesc.setText("");
                    }
                } else {
                    if (cellData.getScoreText() != null && cellData.getScoreText().length() > 0) {
                        holder.txtDesc.setText(cellData.getScoreText());
                    } else {
                        double score = Double.parseDouble(cellData.getScore());
                        DecimalFormat df = new DecimalFormat("#.##");
                        holder.txtDesc.setText(getContext2().getResources().getString(R.string.activity_job_score, df.format(score)));
                    }
                }
            }
        } else if (cell.getState() == STATE_FUTURE) {
            // Future days ignore any attached homework data and show only the day number.
            holder.txtTitle.setTextColor(getContext2().getResources().getColor(R.color.black));
            holder.layoutMain.setBackgroundColor(0);
            holder.txtDesc.setText("");
        }
    }
}
