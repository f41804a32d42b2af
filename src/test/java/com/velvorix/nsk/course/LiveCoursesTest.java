/*
 * Checks live-course screens against the test server: the school live room's access rules, the
 * live list's header entry and subscribe control, and the online course player. liveList fetches
 * page 1 of live courses through the repository and shows it in a new RecyclerView with the
 * SchoolOnlineCourseAdapter, replacing the host's content on each call, so every call reflects the
 * server's current state. The subscribe test relies on that, rebuilding the list to read counts
 * back.
 */
package com.velvorix.nsk.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.adapter.SchoolOnlineCourseAdapter;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.request.school.CourseListRequest2;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MyWebViewShowSchoolsActivity;
import com.velvorix.nsk.ui.activity.OnlineCourseDetailActivity;
import com.velvorix.nsk.ui.activity.OnlineSchoolLiveActivity;
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;
import com.velvorix.nsk.ui.bilibili.OnlineDanmuVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ServerStub;

/** The school live room and its entry, subscribing, the online course player. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursesTest extends CourseTestBase {
    @Test
    public void schoolLiveRoomChecksLoginAndLevel() {
        OnlineSchoolLiveActivity a = Robolectric.buildActivity(OnlineSchoolLiveActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The room lists a single course whose row holds the player.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        View h = row(rv, 0);
        assertEquals("校区公开课：古诗词里的四季", ((TextView) h.findViewById(R.id.txt_name)).getText().toString());
        ListVideoPlayer player = h.findViewById(R.id.video_player);
        play(player);
        Screens.settle(300);
        // A guest pressing play is sent to log in.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Accounts.registerAndLogin("13800000021"); // level 0, the course needs 1
        play(player);
        assertTrue(Screens.waitFor(() -> "权限不足，无法观看".equals(ShadowToast.getTextOfLatestToast())));
        // The level check refuses playback, so the player stays in its normal state.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    /** The public live list with the school-room header, as SchoolOnlineCourseAdapter shows it. */
    private RecyclerView liveList(AppCompatActivity host) {
        // A one-element array receives the callback's response so the test can wait on it.
        CourseListResponse2[] page = new CourseListResponse2[1];
        CourseListRequest2 req = new CourseListRequest2();
        req.setPage(1);
        SchoolRepository.getInstance(RuntimeEnvironment.getApplication()).getLiveCourseList(req, r -> page[0] = r);
        assertTrue(Screens.waitFor(() -> page[0] != null));
        SchoolOnlineCourseAdapter adapter = new SchoolOnlineCourseAdapter(host);
        // The header is inflated from the list item layout with no parent; the next test taps it
        // as row 0.
        adapter.setHeaderView(host.getLayoutInflater().inflate(R.layout.item_school_online_course_list, null, false));
        adapter.setItems(page[0].getList());
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(adapter);
        // Replacing the host's content view drops any list built by an earlier call.
        host.setContentView(rv);
        return rv;
    }

    @Test
    public void liveRoomEntrySendsUsersWithoutASchoolToTheSchoolList() {
        Accounts.registerAndLogin("13800000022");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // For a user with no school, tapping the header opens a dialog.
        row(liveList(host), 0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((com.velvorix.nsk.ui.SimpleDialog) d).getNextButton().performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyWebViewShowSchoolsActivity.class.getName(), next.getComponent().getClassName());
        // Only starts the school list screen, so the test breaks if building it throws.
        Robolectric.buildActivity(MyWebViewShowSchoolsActivity.class, next).setup();
    }

    @Test
    public void subscribeAndUnsubscribeALiveCourse() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        row(liveList(host), 1).findViewById(R.id.layout_plus).performClick(); // a guest logs in first
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Accounts.registerAndLogin("13800000023");
        View h = row(liveList(host), 1);
        TextView count = h.findViewById(R.id.txt_plus_people);
        // A fresh account sees no subscriptions on this course; tapping raises the count to 1.
        assertEquals("0", count.getText().toString());
        h.findViewById(R.id.layout_plus).performClick();
        assertTrue(Screens.waitFor(() -> "1".equals(count.getText().toString())));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // A rebuilt list, loaded again from the server, still shows 1, so the subscription was
        // stored.
        assertEquals("1", ((TextView) row(liveList(host), 1).findViewById(R.id.txt_plus_people)).getText().toString());

        View again = row(liveList(host), 1);
        TextView count2 = again.findViewById(R.id.txt_plus_people);
        // Tapping the same control on a freshly loaded row cancels the subscription and the count
        // drops back to 0.
        again.findViewById(R.id.layout_plus).performClick();
        assertTrue(Screens.waitFor(() -> "0".equals(count2.getText().toString())));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineCourseDetailPlaysItsStream() {
        String stream = ServerStub.baseUrl() + "files/live1.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The stream address is passed in the intent beside the course id, and its media info was
        // registered just before.
        Intent intent = new Intent().putExtra("id", "l1").putExtra("url", stream);
        OnlineCourseDetailActivity a = Robolectric.buildActivity(OnlineCourseDetailActivity.class, intent).setup().get();
        OnlineDanmuVideoPlayer player = a.findViewById(R.id.video_player);
        // No play control is pressed: the screen starts the stream by itself.
        assertTrue(Screens.waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
    }
}
