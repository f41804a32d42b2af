package com.velvorix.nsk.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.OnlineCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ServerStub;

/** The online course with its chat: comments sent and listed to the next viewer, the viewer count. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCourseTest extends CourseTestBase {
    /** Opens course programme 1 as the app would, once its loading dialog is gone and its viewer count shows one. */
    private static ActivityController<OnlineCourseDetailActivity> open() {
        String video = ServerStub.baseUrl() + "files/c1-1-sd.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent().putExtra(OnlineCourseDetailActivity.EXTRA_ID, "1")
                .putExtra(OnlineCourseDetailActivity.EXTRA_URL, video);
        ActivityController<OnlineCourseDetailActivity> c = Robolectric.buildActivity(OnlineCourseDetailActivity.class, intent).setup();
        // The count reaches 1 only once the server has registered this viewer. Tests that open a
        // second viewer rely on that.
        assertTrue(Screens.waitFor(() -> "1".equals(text(c.get(), R.id.txt_live_people))));
        // Every loading dialog must be closed, or later clicks could land on a dialog instead of
        // the screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        return c;
    }

    private static void send(OnlineCourseDetailActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_msg)).setText(text);
        click(a.findViewById(R.id.btn_send_msg));
    }

    private static String content(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txt_content)).getText().toString();
    }

    @Test
    public void commentsSentAreListedToTheNextViewer() {
        Accounts.registerAndLogin("13800000041");
        ActivityController<OnlineCourseDetailActivity> first = open();
        send(first.get(), "第一条");
        // the second goes out once the server holds the first, as a person types them one by one
        assertTrue(Screens.waitFor(() -> Accounts.post("user/getOnlineCourseComments", "{\"courseId\":\"1\"}").getAsJsonArray("data").size() == 1));
        send(first.get(), "第二条");
        // The empty text must be stopped on the device. Whitespace-only text goes to the server
        // instead, as the last test shows.
        send(first.get(), "");
        Screens.settle(300);
        assertNull(toast()); // the empty one was not sent: the server would have refused it
        // Going through the full lifecycle takes the first viewer out of the count. Without it,
        // the second open() would not see a count of 1.
        first.pause().stop().destroy();

        Accounts.registerAndLogin("13800000042");
        RecyclerView list = open().get().findViewById(R.id.rv_list); // one viewer: the first user left
        // Comments are listed oldest first: the first sent is row 0.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("第一条", content(list, 0));
        assertEquals("第二条", content(list, 1));
    }

    @Test
    public void aCommentTheServerRefusesShowsItsMessage() {
        Accounts.registerAndLogin("13800000043");
        // Spaces are not empty text, so this reaches the server, and the toast carries the
        // server's own refusal.
        send(open().get(), "   ");
        assertTrue(Screens.waitFor(() -> "请输入评论内容".equals(toast())));
    }
}
