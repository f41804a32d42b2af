/*
 * Tests the media grid that the diary and job editors share. Each test builds an editor activity
 * and opens the picker dialog from a grid cell. It then hands back, through the shadow activity's
 * receiveResult, the answer an album, camera or recorder would give, and checks the grid's item
 * count, the dialog's options, the toasts or the saved records. pickFromAlbum is the common path:
 * it clicks the last cell, chooses the album, and answers the captured request with a ClipData of
 * freshly written photos. Every test starts with a newly registered account that is logged in.
 */
package com.velvorix.nsk.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.ui.activity.DiaryEditorActivity;
import com.velvorix.nsk.ui.activity.JobEditorActivity;
import com.velvorix.nsk.ui.activity.MultiImageBrowseActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The media picker's rules (nine photos or one video), recording refused by the licence check, a failed upload. */
public class MediaTest extends ServerTest {
    @Before
    public void logIn() {
        // Runs before every test, so each editor below works for a logged-in user with no earlier
        // records.
        Accounts.registerAndLogin("13800000029");
    }

    /**
     * Both editor activities have a layout_imgs container, so this lookup also serves the job
     * editor in the upload test.
     */
    private static RecyclerView grid(Activity editor) {
        return DiaryTest.grid(editor.findViewById(R.id.layout_imgs));
    }

    /** Opens the picker from the grid's add cell and picks these photos from the album. */
    private void pickFromAlbum(DiaryEditorActivity editor, int count) throws Exception {
        RecyclerView grid = grid(editor);
        // The last position is clicked because the add cell follows the chosen photos: with two
        // photos the grid has three items and the add cell sits at position 2.
        Notes.clickRow(grid, grid.getAdapter().getItemCount() - 1);
        Notes.dialog().findViewById(R.id.txt_album).performClick();
        // The album choice starts an activity for a result, and the captured intent lets
        // receiveResult route the answer back to that same request.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Intent data = new Intent();
        // The ClipData is created from the first URI and every later URI is appended as an item,
        // so a count of 2 gives two items; a count of 0 would leave the clip null.
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // Names restart at p0 on each call, so the second pick in the photo test rewrites p0
            // and p1. The grid still reaches nine, which shows that equal paths are counted as
            // separate photos.
            Uri uri = Uri.fromFile(Notes.photo(app, "p" + i + ".jpg"));
            if (clip == null) clip = ClipData.newRawUri("photos", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        data.setClipData(clip);
        // RESULT_OK together with the clip is the successful-pick answer that the editor turns
        // into grid cells.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void recordingIsRefusedByTheRecordersLicenceCheck() {
        DiaryEditorActivity editor = Robolectric.buildActivity(DiaryEditorActivity.class).setup().get();
        // A fresh grid holds only the add cell, as the final assertion confirms, so position 0
        // opens the picker.
        Notes.clickRow(grid(editor), 0);
        Notes.dialog().findViewById(R.id.txt_record).performClick();
        ShadowActivity.IntentForResult record = shadowOf(editor).getNextStartedActivityForResult();
        // The record option must start the recorder activity, and the class name of the intent's
        // component is compared to check that.
        assertEquals(AliyunVideoRecorder.class.getName(), record.intent.getComponent().getClassName());

        // The recorder is built from the very intent the editor sent. It finishes during setup
        // with RESULT_CANCELED, and its toast must contain the code checked below.
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, record.intent).setup().get();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("-1001"));
        // The editor gets the cancel the recorder produced. The grid must still hold one item
        // afterwards, so a refused recording adds no cell.
        shadowOf(editor).receiveResult(record.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, grid(editor).getAdapter().getItemCount());
    }

    @Test
    public void photosTakeAtMostNineCellsAndTurnRecordingOff() throws Exception {
        DiaryEditorActivity editor = Robolectric.buildActivity(DiaryEditorActivity.class).setup().get();
        pickFromAlbum(editor, 2);
        // Two photos plus the add cell give three items.
        assertEquals(3, grid(editor).getAdapter().getItemCount());
        // Position 2 is the add cell here. Once photos are chosen, its dialog must hide the record
        // option, so photos and a video are never combined.
        Notes.clickRow(grid(editor), 2);
        assertEquals(View.GONE, Notes.dialog().findViewById(R.id.txt_record).getVisibility());
        // The dialog is dismissed before the next pick opens a new one.
        Notes.dialog().findViewById(R.id.txt_cancel).performClick();

        // Seven more photos bring the total to exactly nine.
        pickFromAlbum(editor, 7);
        // nine photos and no add cell left
        assertEquals(9, grid(editor).getAdapter().getItemCount());
        // Position 8 is now the ninth photo rather than an add cell, so the click browses images
        // instead of opening the picker.
        Notes.clickRow(grid(editor), 8);
        assertEquals(MultiImageBrowseActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoThatCannotBeUploadedKeepsTheEditorOpenAndSavesNothing() throws Exception {
        // The job editor uses the same grid and picker, and the content text makes the job savable
        // apart from its photo.
        JobEditorActivity editor = Robolectric.buildActivity(JobEditorActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("带图的作业");
        Notes.clickRow(grid(editor), 0);
        // The camera answers with a "paths" string list extra rather than with ClipData.
        Notes.dialog().findViewById(R.id.txt_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        File shot = Notes.photo(app, "gone.jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // The file is deleted after the editor has accepted its path, so at save time the editor
        // holds a photo that cannot be read.
        assertTrue(shot.delete());

        Notes.save(editor);
        // The save must end in the network-failure toast, which is waited for because it arrives
        // after the upload attempt.
        assertTrue(Screens.waitFor(() -> app.getString(R.string.err_txt_fail_net).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(editor.isFinishing());
        // The editor stays open and the server's homework record list for page 1 is empty, so the
        // failed upload stopped the job from being saved.
        assertEquals(0, Accounts.post("user/getHomeworkReocrd", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("jobs").size());
    }
}
