/*
 * Robolectric tests that drive the homework screens against the test server and check their input
 * checks, screen branches and error paths. Each test registers and logs in its own phone number,
 * builds the screen it needs with its extras, acts on views, then asserts on the toast, the next
 * started screen or the visible text. Server replies arrive asynchronously, so results that depend
 * on them are polled with Screens.waitFor. One test repoints ApiClient at an unreachable port
 * partway through, so any steps that need the live server must come before that switch.
 */
package com.velvorix.nsk.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.Homework100DayActivity;
import com.velvorix.nsk.ui.activity.HomeworkBrowseBookActivity;
import com.velvorix.nsk.ui.activity.HomeworkContentListActivity;
import com.velvorix.nsk.ui.activity.HomeworkIdiomActivity;
import com.velvorix.nsk.ui.activity.HomeworkPoetryActivity;
import com.velvorix.nsk.ui.activity.HomeworkReadBookStyleOneActivity;
import com.velvorix.nsk.ui.calendar.CalendarDay;
import com.velvorix.nsk.util.net.ApiClient;

import java.net.ServerSocket;
import java.net.URI;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The checks, branches and error paths the homework jobs rest on. */
public class HomeworkRulesTest extends HomeworkBase {

    @Test
    public void idiomsMustDiffer() throws Exception {
        // A number used by no other test here, so hand-ins and records from one test never show up
        // in another.
        Accounts.registerAndLogin("13800000011");
        // setup() runs create, start and resume, so the form's views exist and respond to clicks.
        HomeworkIdiomActivity form = Robolectric.buildActivity(HomeworkIdiomActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_idiom1)).setText("画龙点睛");
        ((EditText) form.findViewById(R.id.et_idiom2)).setText("守株待兔");
        ((EditText) form.findViewById(R.id.et_idiom3)).setText("画龙点睛");
        // The first and third entries are the same idiom, which the duplicate check must catch.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("成语不能重复", toast());
        // A failed check keeps the form open, so the entries can be corrected.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aPoemNeedsATitleThenContent() throws Exception {
        Accounts.registerAndLogin("13800000012");
        HomeworkPoetryActivity form = Robolectric.buildActivity(HomeworkPoetryActivity.class).setup().get();
        EditText title = form.findViewById(R.id.et_title);
        // Whitespace alone must count as empty, so the check cannot simply test for a zero-length
        // string.
        title.setText("  ");
        ((EditText) form.findViewById(R.id.et_content)).setText("  ");
        form.findViewById(R.id.btn_submit).performClick();
        // Both fields are blank, yet only the title message shows, so the title is checked first.
        assertEquals("诗词题目不能为空", toast());
        title.setText("春晓");
        click(form.findViewById(R.id.btn_submit));
        // Once the title is filled, the still blank content is the next thing rejected.
        assertEquals("诗词内容不能为空", toast());
        assertFalse(form.isFinishing());
    }

    /** A chapter once loaded is shown from the file cache when the server can't be reached; others show no-net. */
    @Test
    public void chaptersFallBackToTheirCache() throws Exception {
        Accounts.registerAndLogin("13800000013");
        // The id picks the book on the server; the name is passed along for display.
        Intent open = new Intent(app, HomeworkReadBookStyleOneActivity.class).putExtra("id", "b1").putExtra("name", "小王子");
        HomeworkReadBookStyleOneActivity book = Robolectric.buildActivity(HomeworkReadBookStyleOneActivity.class, open).setup().get();
        TextView tip = book.findViewById(R.id.txt_tip);
        // Text in the tip means the book's details have loaded, so the next button can act.
        assertTrue(Screens.waitFor(() -> tip.getText().length() > 0));
        book.findViewById(R.id.btn_next).performClick();
        // This intent is kept and used twice below, once online and once offline, so both readers
        // open the same chapter.
        Intent go = shadowOf(book).getNextStartedActivity();
        HomeworkBrowseBookActivity reader = Robolectric.buildActivity(HomeworkBrowseBookActivity.class, go).setup().get();
        TextView content = reader.findViewById(R.id.et_content);
        // This first online load is what puts the chapter into the file cache.
        assertTrue(Screens.waitFor(() -> content.getText().toString().contains("我六岁的时候")));

        // the server can no longer be reached (the port stays held, so no other run's server answers)
        int closed;
        // Port 0 lets the system choose a free port; its number is read before the socket closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        URI api = URI.create(app.getString(R.string.api_domain));
        // Only the port changes; scheme, host and path stay as in the configured domain, so
        // requests fail to connect rather than going to a different address.
        ApiClient.setBaseUrl(api.getScheme() + "://" + api.getHost() + ":" + closed + api.getPath());
        HomeworkBrowseBookActivity offline = Robolectric.buildActivity(HomeworkBrowseBookActivity.class, go).setup().get();
        TextView cached = offline.findViewById(R.id.et_content);
        // The request fails, so this text can only have come from the cache.
        assertTrue(Screens.waitFor(() -> cached.getText().toString().contains("我六岁的时候")));
        // The next chapter was never loaded, so it has no cache and needs the network.
        offline.findViewById(R.id.txt_next).performClick();
        assertTrue(Screens.waitFor(() -> "网络请求失败，请稍后再试".equals(toast())));
        // The failed move leaves the reader on chapter 1.
        assertEquals("1", ((TextView) offline.findViewById(R.id.txt_cur_chapter)).getText().toString());
    }

    /** The next unread chapter opens with its hand-in button; a refused hand-in shows the reason and stays. */
    @Test
    public void aRefusedHandInStaysOnTheChapter() throws Exception {
        Accounts.registerAndLogin("13800000014");
        // Chapter one of b1 is handed in through the server first, so the book screen has a last
        // position to show.
        handInReading("b1", "b1-1");
        Intent open = new Intent(app, HomeworkReadBookStyleOneActivity.class).putExtra("id", "b1").putExtra("name", "小王子");
        HomeworkReadBookStyleOneActivity book = Robolectric.buildActivity(HomeworkReadBookStyleOneActivity.class, open).setup().get();
        TextView tip = book.findViewById(R.id.txt_tip);
        assertTrue(Screens.waitFor(() -> "上次阅读位置：第一章".equals(tip.getText().toString())));
        book.findViewById(R.id.btn_next).performClick();
        HomeworkBrowseBookActivity reader = Robolectric.buildActivity(HomeworkBrowseBookActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        // The reader opens at the first unread chapter, 2, and must also show its text before the
        // button is checked.
        assertTrue(Screens.waitFor(() -> "2".equals(((TextView) reader.findViewById(R.id.txt_cur_chapter)).getText().toString())
                && ((TextView) reader.findViewById(R.id.et_content)).getText().toString().contains("孤独")));
        // An unread chapter shows the hand-in bar.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.layout_submit).getVisibility());
        reader.findViewById(R.id.btn_read).performClick();
        // The server refuses because the book was already handed in today.
        assertTrue(Screens.waitFor(() -> "今天已经读过这本书了，明天再来吧".equals(toast())));
        assertFalse(reader.isFinishing());
    }

    /** Day clicks: an empty today opens the 100-day list, an empty other day says so; paging back shows last month. */
    @Test
    public void calendarDaysAndPaging() throws Exception {
        Accounts.registerAndLogin("13800000015");
        HomeworkContentListActivity month = Robolectric.buildActivity(HomeworkContentListActivity.class).setup().get();
        // The expected month and day come from the device clock at run time, so the test follows
        // the real date.
        Calendar now = Calendar.getInstance();
        TextView title = month.findViewById(R.id.txt_time);
        // Calendar.MONTH counts from 0, so March is 2 and the title shows "3".
        assertTrue(Screens.waitFor(() -> String.valueOf(now.get(Calendar.MONTH) + 1).equals(title.getText().toString())));
        int today = now.get(Calendar.DAY_OF_MONTH);
        dayCell(month, today).performClick();
        // The 100-day screen is started from the application context, not the activity, so its
        // intent is read there.
        assertEquals(Homework100DayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Any other day of this month: day 1, or day 2 when today is the 1st; a new account has no
        // homework on it.
        dayCell(month, today == 1 ? 2 : 1).performClick();
        assertEquals("暂无作业内容", toast());

        ((CalendarDay) month.findViewById(R.id.cd)).scrollToPrevious();
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        // Starting from day 1 keeps the date inside the month when stepping back; January goes to
        // December of the year before, so the title shows "12".
        last.add(Calendar.MONTH, -1);
        assertTrue(Screens.waitFor(() -> String.valueOf(last.get(Calendar.MONTH) + 1).equals(title.getText().toString())));
    }
}
