/*
 * Runs each homework job through its screens: the login-gated entry and deep link, the 100-day
 * task tree, the chapter reader, the idiom and poem forms, the report calendar, a record's detail
 * and the done screen. Work is handed in either through HomeworkBase's repository helpers before a
 * screen opens, or through the screens themselves. Results pass between activities the same way
 * each time: the test captures the started intent, builds the child from it, then calls
 * receiveResult on the parent with the child's result code and intent. Every logged-in test in
 * this class registers a different account number.
 */
package com.velvorix.nsk.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.Homework100DayActivity;
import com.velvorix.nsk.ui.activity.Homework100DayContentDetailActivity;
import com.velvorix.nsk.ui.activity.HomeworkActivity;
import com.velvorix.nsk.ui.activity.HomeworkBrowseBookActivity;
import com.velvorix.nsk.ui.activity.HomeworkContentListActivity;
import com.velvorix.nsk.ui.activity.HomeworkIdiomActivity;
import com.velvorix.nsk.ui.activity.HomeworkPoetryActivity;
import com.velvorix.nsk.ui.activity.HomeworkReadBookStyleOneActivity;
import com.velvorix.nsk.ui.activity.HomeworkTypeListActivity;
import com.velvorix.nsk.ui.activity.HomeworkZhiHuiDouActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.util.extra.AppUtils2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The homework jobs, each run through its screens against the server replacement. */
public class HomeworkJobsTest extends HomeworkBase {

    /** The entry screen and the deep link xxdd://?type=3 ask for login first, then open the 100-day list. */
    @Test
    public void entryAndDeepLinkOpenTheHundredDayList() throws Exception {
        // While logged out, both the icon and the deep link must start the login screen.
        HomeworkActivity entry = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        entry.findViewById(R.id.iv_100day).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // The deep link is dispatched without an activity, so its intent is read from the shadow
        // application rather than from the entry screen.
        AppUtils2.handleSchemeUrl("xxdd://?type=3", false);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // After login the same entry screen is reused, and the same two routes are tried again.
        Accounts.registerAndLogin("13800000001");
        entry.findViewById(R.id.iv_100day).performClick();
        assertEquals(Homework100DayActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // This call passes true, and the intent then carries b2m.
        AppUtils2.handleSchemeUrl("xxdd://?type=3", true);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Homework100DayActivity.class.getName(), link.getComponent().getClassName());
        // The default is false, so only an explicit true passes.
        assertTrue(link.getBooleanExtra("b2m", false));
    }

    /** The task tree opens its groups and leaves; handing in the day's last task shows the reward dialog. */
    @Test
    public void taskTreeOpensLeavesAndShowsTheReward() throws Exception {
        Accounts.registerAndLogin("13800000002");
        // Reading and idioms are handed in first, which leaves the poem as the day's open task, so
        // finishing it brings the reward dialog.
        handInReading("b1", "b1-1");
        handInIdioms("画龙点睛,守株待兔,亡羊补牢");
        Homework100DayActivity list = Robolectric.buildActivity(Homework100DayActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Two top-level groups load before any row is clicked.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        assertEquals("百日创作", ((TextView) row(rv, 1).findViewById(R.id.txt_title)).getText().toString());
        // Clicking a group row expands it in place: row 1 becomes its poem leaf, and row 0 is
        // marked done.
        row(rv, 1).performClick();
        assertTrue(Screens.waitFor(() -> "古诗创作".equals(((TextView) row(rv, 1).findViewById(R.id.txt_title)).getText().toString())));
        assertEquals("已完成", ((TextView) row(rv, 0).findViewById(R.id.txt_status)).getText().toString());
        row(rv, 1).performClick();
        ShadowActivity.IntentForResult poem = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(HomeworkPoetryActivity.class.getName(), poem.intent.getComponent().getClassName());
        // The leaf opens the poem screen for a result and with submit set to true, so the form can
        // be edited.
        assertTrue(poem.intent.getBooleanExtra("submit", false));

        HomeworkPoetryActivity screen = Robolectric.buildActivity(HomeworkPoetryActivity.class, poem.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("静夜思");
        ((EditText) screen.findViewById(R.id.et_content)).setText("床前明月光");
        // Submitting finishes the screen, and its result intent carries isFinish set to true.
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(Screens.waitFor(screen::isFinishing));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isFinish", false));
        // Passing that result back to the list is what shows the reward dialog, and OK dismisses
        // it.
        shadowOf(list).receiveResult(poem.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.btn_ok).performClick();
        assertFalse(reward.isShowing());
    }

    /** The book screen opens the current chapter, pages through chapters and hands in the one read. */
    @Test
    public void readingAChapterIsHandedIn() throws Exception {
        Accounts.registerAndLogin("13800000003");
        Homework100DayActivity list = Robolectric.buildActivity(Homework100DayActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Expanding the first group puts the daily reading leaf at row 0, and that leaf opens book
        // b1.
        row(rv, 0).performClick();
        assertTrue(Screens.waitFor(() -> "每日读书".equals(((TextView) row(rv, 0).findViewById(R.id.txt_title)).getText().toString())));
        row(rv, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("b1", open.getStringExtra("id"));
        HomeworkReadBookStyleOneActivity book = Robolectric.buildActivity(HomeworkReadBookStyleOneActivity.class, open).setup().get();
        TextView tip = book.findViewById(R.id.txt_tip);
        // The tip shows the last read position once the book loads.
        assertTrue(Screens.waitFor(() -> tip.getText().toString().startsWith("上次阅读位置")));
        // Next opens the chapter browser for a result, so the hand-in can travel back to the book
        // screen.
        book.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult go = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(HomeworkBrowseBookActivity.class.getName(), go.intent.getComponent().getClassName());

        HomeworkBrowseBookActivity reader = Robolectric.buildActivity(HomeworkBrowseBookActivity.class, go.intent).setup().get();
        TextView content = reader.findViewById(R.id.et_content);
        TextView current = reader.findViewById(R.id.txt_cur_chapter);
        View submit = reader.findViewById(R.id.layout_submit);
        assertTrue(Screens.waitFor(() -> content.getText().toString().contains("我六岁的时候")));
        // The book has three chapters. The submit bar shows on chapter 1, is gone on chapter 2 and
        // returns on going back to 1.
        assertEquals("3", ((TextView) reader.findViewById(R.id.txt_total_chapter)).getText().toString());
        assertEquals(View.VISIBLE, submit.getVisibility());
        reader.findViewById(R.id.txt_next).performClick();
        assertTrue(Screens.waitFor(() -> "2".equals(current.getText().toString())));
        assertTrue(content.getText().toString().contains("孤独"));
        assertEquals("only the next unread chapter can be handed in", View.GONE, submit.getVisibility());
        reader.findViewById(R.id.txt_before).performClick();
        assertTrue(Screens.waitFor(() -> "1".equals(current.getText().toString())));
        assertEquals(View.VISIBLE, submit.getVisibility());

        // Handing in finishes the reader with RESULT_OK and the done toast.
        reader.findViewById(R.id.btn_read).performClick();
        assertTrue(Screens.waitFor(reader::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        assertEquals("阅读完成", toast());
        shadowOf(book).receiveResult(go.intent, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        // Giving the reader's result to the book screen makes the book screen finish too.
        assertTrue(book.isFinishing());

        // A new book screen built from the same intent now reports the chapter just handed in as
        // the last read position.
        HomeworkReadBookStyleOneActivity again = Robolectric.buildActivity(HomeworkReadBookStyleOneActivity.class, open).setup().get();
        TextView tip2 = again.findViewById(R.id.txt_tip);
        assertTrue(Screens.waitFor(() -> "上次阅读位置：第一章".equals(tip2.getText().toString())));
    }

    /** Three idioms are handed in, then shown read-only. */
    @Test
    public void threeIdiomsAreHandedInAndShown() throws Exception {
        Accounts.registerAndLogin("13800000004");
        // submit set to true opens the form for editing; the view below passes false.
        HomeworkIdiomActivity form = Robolectric.buildActivity(HomeworkIdiomActivity.class,
                new Intent(app, HomeworkIdiomActivity.class).putExtra("submit", true)).setup().get();
        View button = form.findViewById(R.id.btn_submit);
        ((EditText) form.findViewById(R.id.et_idiom1)).setText("画龙点睛");
        ((EditText) form.findViewById(R.id.et_idiom2)).setText("守株待兔");
        // Two of three idioms leave the button disabled, so all three fields must be filled before
        // it is enabled.
        assertFalse(button.isEnabled());
        ((EditText) form.findViewById(R.id.et_idiom3)).setText("亡羊补牢");
        assertTrue(button.isEnabled());
        button.performClick();
        assertTrue(Screens.waitFor(form::isFinishing));
        // Saving finishes the form with RESULT_OK after the success toast.
        assertEquals("保存成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The view mode loads the handed-in idioms.
        HomeworkIdiomActivity view = Robolectric.buildActivity(HomeworkIdiomActivity.class,
                new Intent(app, HomeworkIdiomActivity.class).putExtra("submit", false)).setup().get();
        EditText third = view.findViewById(R.id.et_idiom3);
        assertTrue(Screens.waitFor(() -> "亡羊补牢".equals(third.getText().toString())));
        assertEquals("画龙点睛", ((EditText) view.findViewById(R.id.et_idiom1)).getText().toString());
        // The view mode hides submit and makes the fields unfocusable, so the work cannot be
        // edited.
        assertEquals(View.GONE, view.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(third.isFocusable());
    }

    /** A poem is handed in, then shown read-only. */
    @Test
    public void aPoemIsHandedInAndShown() throws Exception {
        Accounts.registerAndLogin("13800000005");
        // Built with no extras, the screen acts as an editing form, as the submit click and save
        // toast show.
        HomeworkPoetryActivity form = Robolectric.buildActivity(HomeworkPoetryActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_title)).setText("春晓");
        ((EditText) form.findViewById(R.id.et_content)).setText("春眠不觉晓");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals("保存成功", toast());

        // The view mode reloads the saved title and content into the same fields.
        HomeworkPoetryActivity view = Robolectric.buildActivity(HomeworkPoetryActivity.class,
                new Intent(app, HomeworkPoetryActivity.class).putExtra("submit", false)).setup().get();
        EditText content = view.findViewById(R.id.et_content);
        assertTrue(Screens.waitFor(() -> "春眠不觉晓".equals(content.getText().toString())));
        assertEquals("春晓", ((EditText) view.findViewById(R.id.et_title)).getText().toString());
    }

    /** The report row opens the month calendar; today's handed-in day opens its record. */
    @Test
    public void reportOpensTheCalendarAndItsDays() throws Exception {
        Accounts.registerAndLogin("13800000006");
        // One poem handed in gives the report's first row a count of one and a latest-submission
        // line.
        handInPoem("春晓", "春眠不觉晓");
        HomeworkTypeListActivity report = Robolectric.buildActivity(HomeworkTypeListActivity.class).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv_list);
        View first = row(rv, 0);
        assertEquals("共1次", ((TextView) first.findViewById(R.id.txt_tip)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.txt_desc)).getText().toString().startsWith("最近提交："));
        first.performClick();
        // The row opens the month content list.
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(HomeworkContentListActivity.class.getName(), next.getComponent().getClassName());

        HomeworkContentListActivity month = Robolectric.buildActivity(HomeworkContentListActivity.class, next).setup().get();
        java.util.Calendar now = java.util.Calendar.getInstance();
        TextView title = month.findViewById(R.id.txt_time);
        // The title shows the month number, which is Calendar.MONTH plus 1 because Calendar.MONTH
        // counts from 0.
        assertTrue(Screens.waitFor(() -> String.valueOf(now.get(java.util.Calendar.MONTH) + 1).equals(title.getText().toString())));
        // dayCell offsets the day by the weekday index of the month's first day; if the 1st falls
        // at index 3, day 5 is row 3 + 5 - 1 = 7.
        View today = dayCell(month, now.get(java.util.Calendar.DAY_OF_MONTH));
        // A handed-in day that has not been marked reads as unrated.
        assertTrue(Screens.waitFor(() -> "未评分".equals(((TextView) today.findViewById(R.id.txt_desc)).getText().toString())));
        today.performClick();
        // The cell starts the detail screen without an activity, so the intent is taken from the
        // shadow application, and it must carry a record id.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(Homework100DayContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("id"));
    }

    /** A record shows its day, its idioms and poem. */
    @Test
    public void aRecordShowsItsWork() throws Exception {
        Accounts.registerAndLogin("13800000007");
        handInPoem("春晓", "春眠不觉晓");
        // Opened with no intent extras, the month list still shows today's record.
        HomeworkContentListActivity month = Robolectric.buildActivity(HomeworkContentListActivity.class).setup().get();
        View today = dayCell(month, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        assertTrue(Screens.waitFor(() -> "未评分".equals(((TextView) today.findViewById(R.id.txt_desc)).getText().toString())));
        today.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The detail is built from the intent the cell started, so it loads the record that id
        // names.
        Homework100DayContentDetailActivity detail = Robolectric.buildActivity(Homework100DayContentDetailActivity.class, open).setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv_list);
        View poem = row(rv, 0);
        assertEquals("古诗创作", ((TextView) poem.findViewById(R.id.txt_title)).getText().toString());
        // The poem row joins the title and the content with a newline.
        assertEquals("春晓\n春眠不觉晓", ((TextView) poem.findViewById(R.id.txt_content)).getText().toString());
        // The date line is today as yyyy-MM-dd followed by the weekday name in the default locale.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd EEEE").format(new java.util.Date()),
                ((TextView) detail.findViewById(R.id.txt_time)).getText().toString());
        // The record has no comment, so the comment block is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_comment).getVisibility());
    }

    /** The done screen's OK returns to the main screen. */
    @Test
    public void doneScreenReturnsToMain() {
        // No login is needed, since this screen only navigates.
        HomeworkZhiHuiDouActivity done = Robolectric.buildActivity(HomeworkZhiHuiDouActivity.class).setup().get();
        done.findViewById(R.id.btn_ok).performClick();
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP with SINGLE_TOP, so any extra flag fails. Together
        // they bring an existing main screen to the front and clear the screens above it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
    }
}
