/*
 * Shows a month calendar of homework records. Each load asks HomeworkRepository for one year and
 * month, and on success pushes the returned items and the server's current date into the
 * CalendarDay view. The first successful load anchors the calendar on the device's current month
 * and installs a page-scroll listener. Paging then moves an offset from that anchor, updates the
 * shown month and loads that month. curYear and curMonth are the state that the scroll listener
 * and the reload in onResume share.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.request.homework.GetHomeworkByDateRequest;
import com.velvorix.nsk.model.homework.HomeworkListResponse;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.ui.calendar.CalendarDay;
import com.velvorix.nsk.ui.calendar.CalendarUtils;
import com.velvorix.nsk.ui.calendar.YearMonth;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.Date;

public class HomeworkContentListActivity extends BaseActivity {
    @BindView(R.id.cd)
    CalendarDay calendarDay;

    @BindView(R.id.txt_time)
    TextView txtTime;

    /**
     * Anchor month, fixed on the first successful load. It stays null until then, which is how
     * onSuccess knows to run initCalendar only once.
     */
    YearMonth calendarDate;

    /**
     * Number of months away from the anchor; it goes negative after paging back.
     */
    int pageOffset = 0;
    int curYear = 0;
    int curMonth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_content_list);
        ButterKnife.bind(this);

        // curYear and curMonth are still 0 here because only initCalendar sets them, so the first
        // request carries year 0 and month 0. On a fresh start onResume follows onCreate and sends
        // a second request with the same values.
        loadHomework(curYear, curMonth);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHomework(curYear, curMonth);
    }

    private void loadHomework(int year, int month) {
        showLoading();
        GetHomeworkByDateRequest req = new GetHomeworkByDateRequest();
        req.setYear(year);
        req.setMonth(month);
        HomeworkRepository.getInstance(getApplicationContext()).loadRecordsByDate(req, new ResultCallback<HomeworkListResponse>() {
            @Override
            public void onSuccess(HomeworkListResponse data) {
                if (calendarDate == null) {
                    // The anchor comes from the device clock, not from data.getNowDate().
                    initCalendar(new Date().getTime());
                }

                // 刷新数据
                calendarDay.refreshItems(data.getItems(), data.getNowDate());
                calendarDay.setNowDate(data.getNowDate());

                hideLoading();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // The "disconnect" code gets the localized no-network message; any other code
                // shows the exception's message.
                if ("disconnect".equals(errorCode)) {
                    ToastHelper.showToast(HomeworkContentListActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(HomeworkContentListActivity.this, e.getMessage());
                }
                hideLoading();
            }
        });
    }

    private void initCalendar(long date) {
        calendarDate = new YearMonth(new Date(date));
        curYear = calendarDate.getYear();
        curMonth = calendarDate.getMonth();
        // Only the month number is shown, not the year.
        txtTime.setText(String.valueOf(curMonth));

        calendarDay.setOnPagerScroll(new CalendarDay.PagerScrollListener() {
            @Override
            public void onPrevious() {
                pageOffset--;
                // Each shift starts from the fixed anchor and applies the running offset. After
                // two onPrevious calls the offset is -2, so the month shown is two before the
                // anchor, whatever curMonth held in between.
                YearMonth yearMonth = CalendarUtils.shiftMonth(calendarDate, pageOffset);
                curYear = yearMonth.getYear();
                curMonth = yearMonth.getMonth();
                txtTime.setText(String.valueOf(curMonth));

                // 切换时获取数据
                loadHomework(curYear, curMonth);
            }

            @Override
            public void onNext() {
                pageOffset++;
                YearMonth yearMonth = CalendarUtils.shiftMonth(calendarDate, pageOffset);
                curYear = yearMonth.getYear();
                curMonth = yearMonth.getMonth();
                txtTime.setText(String.valueOf(curMonth));

                // 切换时获取数据
                loadHomework(curYear, curMonth);
            }
        });
    }
}
