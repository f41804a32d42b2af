/*
 * Checks the recorded-course detail screen against the test server: what guests and logged-in
 * users see, playback, collecting, buying and commenting. open starts the screen for one course id
 * and waits until its data has loaded; tags flattens the tag row into one string; buyDialog opens
 * the purchase dialog and returns it. Media sources are registered with ShadowMediaPlayer before
 * playback, as Robolectric's player needs media info for each source it plays. Each logged-in test
 * registers its own phone number, so the accounts do not overlap.
 */
package com.velvorix.nsk.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseCommentActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseDeatilActivity;
import com.velvorix.nsk.ui.bilibili.OfflineVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ServerStub;

/** Recorded course detail, collect, buy, comments. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends CourseTestBase {
    /**
     * Waiting for both a title and a visible comment label treats the screen as loaded only once
     * the detail and its comment section are shown.
     */
    private OfflineCourseDeatilActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id);
        OfflineCourseDeatilActivity a = Robolectric.buildActivity(OfflineCourseDeatilActivity.class, intent).setup().get();
        assertTrue(Screens.waitFor(() -> text(a, R.id.txt_title).length() > 0
                && a.findViewById(R.id.txt_comment).isShown()));
        return a;
    }

    /**
     * Appends each tag's text followed by a bar, so the single tag 免费 gives 免费| and an empty row
     * gives an empty string; each child is cast to TextView.
     */
    private static String tags(Activity a) {
        LinearLayout tags = a.findViewById(R.id.layout_tag);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) sb.append(((TextView) tags.getChildAt(i)).getText()).append('|');
        return sb.toString();
    }

    @Test
    public void freeCourseShowsItsDetailAndPlays() {
        String sd = ServerStub.baseUrl() + "files/c1-1-sd.mp4";
        // Registers the standard-definition file as 60 s long with no preparation delay, so
        // playback can reach the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sd), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        OfflineCourseDeatilActivity a = open("c1");
        assertEquals("儿童专注力训练", text(a, R.id.txt_title));
        // A free course has a single tag and no buy bar.
        assertEquals("免费|", tags(a));
        assertEquals(View.GONE, a.findViewById(R.id.layout_buy).getVisibility());
        OfflineVideoPlayer player = a.findViewById(R.id.video_player);
        play(player);
        assertTrue(Screens.waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));

        String hd = ServerStub.baseUrl() + "files/c1-1-hd.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hd), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        TextView quality = player.findViewById(R.id.switchSize);
        quality.performClick();
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the quality list.
        choose.getListView().performItemClick(null, 1, 1); // 高清
        assertEquals("高清", quality.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the switch waits 500 ms
        assertTrue(Screens.waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void lockedCourseRefusesPlayAndSendsGuestsToLogin() {
        OfflineCourseDeatilActivity a = open("c2");
        // A locked course lists its coin price, point price and member-free tag, and shows the buy
        // bar.
        assertEquals("20时空币|200积分|会员免费|", tags(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_buy).getVisibility());
        OfflineVideoPlayer player = a.findViewById(R.id.video_player);
        play(player);
        Screens.settle(100);
        // Without a purchase the player stays in its normal state and a toast explains why.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertEquals("会员等级不够或者尚未购买，不能播放", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.layout_collect));
        // Collecting as a guest sends the user to log in.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectAndUncollect() {
        Accounts.registerAndLogin("13800000001");
        OfflineCourseDeatilActivity a = open("c1");
        assertEquals("收藏", text(a, R.id.txt_collect));
        click(a.findViewById(R.id.layout_collect));
        // The label changes asynchronously, so the test waits for 已收藏 before checking the toast.
        assertTrue(Screens.waitFor(() -> "已收藏".equals(text(a, R.id.txt_collect))));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Opening the course again in a new screen proves the collect state was stored, not only
        // shown.
        assertEquals("已收藏", text(open("c1"), R.id.txt_collect));

        // The same control on the same screen undoes the collect.
        click(a.findViewById(R.id.layout_collect));
        assertTrue(Screens.waitFor(() -> "收藏".equals(text(a, R.id.txt_collect))));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(open("c1"), R.id.txt_collect));
    }

    private static Dialog buyDialog(Activity a) {
        click(a.findViewById(R.id.btn_buy));
        Dialog d = ShadowDialog.getLatestDialog();
        // Stops the test at once if tapping buy opened no visible dialog.
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void buyWithCoinsUnlocksTheCourse() {
        Accounts.registerAndLogin("13800000002");
        OfflineCourseDeatilActivity a = open("c2");
        Dialog d = buyDialog(a);
        // Choosing coins and then confirming completes the purchase.
        d.findViewById(R.id.layout_coin).performClick();
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> "成功购买课程".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, a.findViewById(R.id.layout_buy).getVisibility());
        // Buying also leaves the course marked as collected, and a reopened screen keeps the buy
        // bar hidden.
        assertEquals("已收藏", text(a, R.id.txt_collect));

        OfflineCourseDeatilActivity again = open("c2");
        assertEquals(View.GONE, again.findViewById(R.id.layout_buy).getVisibility());
    }

    @Test
    public void buyNeedsAPayTypeAndEnoughBalance() {
        Accounts.registerAndLogin("13800000003");
        OfflineCourseDeatilActivity a = open("c2");
        Dialog d = buyDialog(a);
        // Confirming before choosing a pay type is refused and the dialog stays open.
        d.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        d.findViewById(R.id.layout_score).performClick(); // 200 points, a new user has 20
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        // A refused purchase leaves the buy bar visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_buy).getVisibility());

        OfflineCourseDeatilActivity c4 = open("c4"); // no coin price: only points are offered
        Dialog d4 = buyDialog(c4);
        assertEquals(View.GONE, d4.findViewById(R.id.layout_coin).getVisibility());
        assertEquals(View.VISIBLE, d4.findViewById(R.id.layout_score).getVisibility());
    }

    @Test
    public void writeACommentAndSeeItListed() {
        Accounts.registerAndLogin("13800000004");
        OfflineCourseDeatilActivity a = open("c1");
        // The free course shows no comments before this account posts one.
        assertTrue(Screens.waitFor(() -> "评论（0）".equals(text(a, R.id.txt_comment))));
        click(a.findViewById(R.id.btn_comment));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OfflineCourseCommentActivity.class.getName(), next.getComponent().getClassName());

        // The comment screen is built from the very intent the detail screen started, so it gets
        // the same extras.
        OfflineCourseCommentActivity c = Robolectric.buildActivity(OfflineCourseCommentActivity.class, next).setup().get();
        click(c.findViewById(R.id.btn_submit));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_comment)).setText("讲得真好");
        click(c.findViewById(R.id.btn_submit));
        assertTrue(Screens.waitFor(c::isFinishing));
        // A successful post finishes with RESULT_OK, which the test then hands to the detail
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        // Delivering the result as the finished comment screen would makes the detail screen show
        // the new comment and count.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        RecyclerView list = a.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> "评论（1）".equals(text(a, R.id.txt_comment))));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void commentNeedsAccessToTheCourse() {
        Accounts.registerAndLogin("13800000005");
        OfflineCourseDeatilActivity a = open("c2");
        click(a.findViewById(R.id.btn_comment));
        assertEquals("购买课程后才能评论", ShadowToast.getTextOfLatestToast());
        // Without a purchase the comment button only toasts and starts no screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
