/*
 * Tests for the school tab of the main screen, run against the stub server's course data.
 * openSchoolTab builds MainActivity, clicks the school radio button and waits until the live
 * header's name and one chosen category box have text. The activity is kept in the main field,
 * which text(id) reads from, so a test must open the tab before it reads any view. The tests check
 * that the live header plays its stream, that the categories fill their boxes and open a detail or
 * list screen, and that a category with no courses hides its box while its "more" link only shows
 * a toast.
 */
package com.velvorix.nsk.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.NskClassActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseDeatilActivity;
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ServerStub;

/** The school tab's live header and its three course categories. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTabTest extends CourseTestBase {
    /**
     * Set by openSchoolTab; null until a test opens the tab.
     */
    private MainActivity main;

    private void openSchoolTab() {
        // With the default server data the first 同步课堂 box fills, so its text marks the tab as
        // loaded.
        openSchoolTab(R.id.tv_sync_1);
    }

    /**
     * The filled view is passed in because a test that withdraws the only sync course must wait on
     * a box that still fills; waiting on tv_sync_1 would then time out.
     */
    private void openSchoolTab(int filled) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_school).performClick();
        assertTrue(Screens.waitFor(() -> text(R.id.txt_name).length() > 0 && text(filled).length() > 0));
    }

    private String text(int id) {
        TextView v = main.findViewById(id);
        // An absent view reads as "" rather than throwing, so the wait condition keeps polling
        // until the view exists and has text.
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void liveHeaderPlaysAFreeLiveCourseAfterRefreshingItsStatus() {
        String stream = ServerStub.baseUrl() + "files/live1.m3u8";
        // Media info is registered before the tab opens, so the stream URL can be played as soon
        // as the header loads.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        openSchoolTab();
        assertEquals("周末亲子阅读直播", text(R.id.txt_name));
        assertEquals("直播中", text(R.id.txt_status));

        ListVideoPlayer player = main.findViewById(R.id.video_player);
        play(player);
        assertTrue(Screens.waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void categoriesFillTheirBoxesAndOpenCoursesAndMore() {
        openSchoolTab();
        assertTrue(Screens.waitFor(() -> "儿童专注力训练".equals(text(R.id.tv_dev_1))
                && "情绪管理小课堂".equals(text(R.id.tv_dev_2)) && "高阶阅读写作".equals(text(R.id.tv_high_order_1))
                && "三年级语文同步".equals(text(R.id.tv_sync_1))));

        // The second high-order entry is expected to open the offline course detail for course id
        // "c4".
        main.findViewById(R.id.ll_high_order2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflineCourseDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c4", detail.getStringExtra("id"));

        click(main.findViewById(R.id.tv_dev_more));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(NskClassActivity.class.getName(), more.getComponent().getClassName());
        // The captured Intent is used to build the list activity, so the list gets the same extras
        // the click supplied.
        NskClassActivity list = Robolectric.buildActivity(NskClassActivity.class, more).setup().get();
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rv_class);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        View c2 = row(rv, 1); // the prices its detail screen shows: 20时空币, 200积分
        assertEquals("200积分", ((TextView) c2.findViewById(R.id.txt_jifen)).getText().toString());
        assertEquals("20时空币", ((TextView) c2.findViewById(R.id.tv_wisdom_count)).getText().toString());
    }

    @Test
    public void aCategoryWithNoCoursesKeepsItsHeadingAndItsMoreSaysNoData() {
        // Withdrawn before the tab opens, so the very first load already sees an empty sync
        // category.
        ServerStub.state().withdraw("c5"); // the only 同步课堂 course
        openSchoolTab(R.id.tv_high_order_1);
        // A fixed settle stands in for a wait here, because the box is expected to be hidden, and
        // that gives no positive condition to poll for.
        Screens.settle(500);
        assertEquals(View.GONE, main.findViewById(R.id.ll_sync_ctrl).getVisibility());

        click(main.findViewById(R.id.tv_sync_more));
        assertEquals("暂无数据", toast());
        // null means the "more" click started no activity; it only showed the toast.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
