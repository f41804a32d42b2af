package com.velvorix.nsk.homework;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.net.request.ReadRecordRequest;
import com.velvorix.nsk.params.homework.SubmitRequest;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.ui.calendar.CalendarDay;
import com.velvorix.nsk.ui.calendar.CalendarUtils;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.Calendar;

/** The homework screens' tests: work handed in through the app's repository, and the calendar's days. */
public abstract class HomeworkBase extends ServerTest {
    /** Hands in a poem through the app's repository. */
    void handInPoem(String title, String content) {
        // This blocks until the server confirms, so later steps see the work handed in.
        HomeworkRepository.getInstance(app).submitHomework(new SubmitRequest(title, content), handedIn("poem"));
        assertTrue(Screens.waitFor(() -> !waiting));
    }

    /** Hands in three idioms ("a,b,c") through the app's repository. */
    void handInIdioms(String content) {
        HomeworkRepository.getInstance(app).submitHomework(new SubmitRequest(content), handedIn("idioms"));
        assertTrue(Screens.waitFor(() -> !waiting));
    }

    /** Hands in a chapter read through the app's repository. */
    void handInReading(String bookId, String chapterId) {
        ReadRecordRequest read = new ReadRecordRequest();
        read.setBookId(bookId);
        // The chapter id is sent in the chapter content field.
        read.setChapterContent(chapterId);
        HomeworkRepository.getInstance(app).submitTodayTask(read, handedIn("reading"));
        assertTrue(Screens.waitFor(() -> !waiting));
    }

    /**
     * One submission at a time: it is set before each call and cleared only on success.
     */
    private boolean waiting;

    /**
     * This is called as an argument, so the flag is set before the request is sent and cannot miss
     * a fast reply.
     */
    private ResultCallback<HundredDayStats> handedIn(String what) {
        waiting = true;
        return new ResultCallback<HundredDayStats>() {
            @Override
            public void onSuccess(HundredDayStats result) {
                waiting = false;
            }

            @Override
            public void onError(String code, Throwable e) {
                // A failed hand-in throws, naming which submission failed.
                throw new AssertionError(what + ": " + e.getMessage());
            }
        };
    }

    /** The cell of this day on the calendar page shown (this month on a fresh calendar). */
    static View dayCell(Activity screen, int day) {
        CalendarDay calendar = screen.findViewById(R.id.cd);
        // The month page carries tag 1024; waiting for it means the calendar is built.
        assertTrue(Screens.waitFor(() -> calendar.findViewWithTag(1024) != null));
        RecyclerView page = (RecyclerView) calendar.findViewWithTag(1024);
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, hence the +1. Day d sits at the weekday index of the 1st
        // plus d minus 1: with the 1st at index 3, day 10 is row 12.
        int first = CalendarUtils.getWeekdayIndex(CalendarUtils.getFirstDayOfMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        return row(page, first + day - 1);
    }
}
