/*
 * Robolectric tests for the video player screen and the image browser, run against the stub
 * server. The video test registers media info for one stub-server URL, hands that URL to
 * VideoPlayActivity in the "uri" extra and polls until the GSY player reports it is playing. The
 * browser test opens two thumbnails and one target at index 1 and checks the page counter. It
 * waits until both pages have drawables, then long-presses a page and confirms the save dialog.
 * The save must wait for storage permission: only after the grant is fed back does a toast name
 * the saved file, and that file must hold bytes.
 */
package com.velvorix.nsk.course;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.MultiImageBrowseActivity;
import com.velvorix.nsk.ui.activity.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ServerStub;

/** The video play screen, the image browser with save. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest extends CourseTestBase {
    @Test
    public void videoPlayScreenPlaysItsUri() {
        String video = ServerStub.baseUrl() + "files/c1-1-sd.mp4";
        // MediaInfo(60_000, 0) gives this exact data source a 60-second duration and no
        // preparation delay; without it ShadowMediaPlayer has no info for the URL, so playback
        // could not reach the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent().putExtra("uri", Uri.parse(video));
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        GSYVideoPlayer player = a.findViewById(R.id.bvp);
        // waitFor keeps polling because the player moves to playing asynchronously after setup.
        assertTrue(Screens.waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void imageBrowserSavesTheShownImage() {
        ArrayList<Uri> images = new ArrayList<>();
        images.add(Uri.parse(ServerStub.baseUrl() + "img/course1.png"));
        images.add(Uri.parse(ServerStub.baseUrl() + "img/course2.png"));
        ArrayList<Uri> targets = new ArrayList<>();
        targets.add(Uri.parse(ServerStub.baseUrl() + "img/course2.png"));
        // The index is zero-based, so index 1 of two images makes the counter read "2" in txt_cur
        // against a total of "2".
        Intent intent = new Intent().putParcelableArrayListExtra("thumbnail", images)
                .putParcelableArrayListExtra("target", targets).putExtra("index", 1);
        MultiImageBrowseActivity a = Robolectric.buildActivity(MultiImageBrowseActivity.class, intent).setup().get();
        assertEquals("2", ((TextView) a.findViewById(R.id.txt_cur)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.txt_total)).getText().toString());

        ViewPager pager = a.findViewById(R.id.view_pager);
        // each page shows its picture: the thumbnail, then the target where there is one
        assertTrue(Screens.waitFor(() -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null && ((ImageView) pager.getChildAt(1)).getDrawable() != null));
        // The last child view is long-pressed, which brings up the save dialog fetched on the next
        // line.
        pager.getChildAt(pager.getChildCount() - 1).performLongClick();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nothing is saved before storage access is granted
        assertTrue(Screens.waitFor(() -> shadowOf(a).getLastRequestedPermission() != null));
        // Reading the last request from the shadow shows which code and permissions the activity
        // asked for, so the same ones can be answered below.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The test pins the request code at 100 and hands the same code back to
        // onRequestPermissionsResult.
        assertEquals(100, asked.requestCode);
        // No toast yet proves that nothing was saved while the permission request was still
        // pending.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The grant is delivered by hand because Robolectric shows no permission prompt; two
        // GRANTED results are passed, one for each permission the test expects in the request.
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存至:")));
        // The saved path is whatever follows the prefix: a toast of "图片保存至:/a/b.png" gives
        // "/a/b.png".
        String path = ShadowToast.getTextOfLatestToast().substring("图片保存至:".length());
        // A non-zero length shows that bytes were actually written, not only that a path was
        // announced.
        assertTrue(new File(path).length() > 0);
    }
}
