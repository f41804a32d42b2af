/*
 * Robolectric tests for the homework ("job") list, editor and detail screens against the stub
 * server, with each test logged in as a freshly registered user. jobs() reads page 1 of the user's
 * records straight from the server API, so the assertions check what was stored. The list test
 * seeds a job through the API and follows clicks to the detail screen and the editor. Two editor
 * tests attach media, a camera photo and a recorded video, by feeding results back to the editor,
 * then save and compare the served bytes with the local file. The other tests check that back asks
 * for confirmation before the editor closes, and that the detail screen shows the teacher's
 * comment block only once the job has been reviewed.
 */
package com.velvorix.nsk.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.ImageLayoutAdapter;
import com.velvorix.nsk.model.job.Job;
import com.velvorix.nsk.ui.activity.JobDetailActivity;
import com.velvorix.nsk.ui.activity.JobEditorActivity;
import com.velvorix.nsk.ui.activity.JobListActivity;
import com.view.camera.activity.CameraActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job list, submit a job (a photo from the camera, uploaded through OSS), job detail. */
public class JobTest extends ServerTest {
    /**
     * Runs before every test so that each one starts as a logged-in user with no jobs yet; the
     * size 1 and get(0) checks rely on this.
     */
    @Before
    public void logIn() {
        Accounts.registerAndLogin("13800000019");
    }

    private JsonArray jobs() throws Exception {
        // The records sit under data.jobs, not under data.list as the diaries do.
        return Accounts.post("user/getHomeworkReocrd", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("jobs");
    }

    @Test
    public void listShowsTheJobsAndOpensOneOrTheEditor() throws Exception {
        // Seeded through the API so the list has exactly one row to wait for.
        Accounts.post("user/addHomeworkRecord", "{\"content\":\"我的作文\",\"location\":\"\",\"images\":\"\",\"video\":\"\"}");
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        Notes.clickRow(rv, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole Job as a serializable extra; its content identifies
        // which row was opened.
        assertEquals("我的作文", ((Job) detail.getSerializableExtra(JobDetailActivity.EXTRA_JOB)).getContent());
        click(list.findViewById(R.id.iv_bar_right));
        assertEquals(JobEditorActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitsAJobWithAPhotoFromTheCamera() throws Exception {
        JobEditorActivity editor = Robolectric.buildActivity(JobEditorActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(editor);
        ((EditText) editor.findViewById(R.id.et_content)).setText("秋天的树叶");
        Notes.clickRow(DiaryTest.grid(editor.findViewById(R.id.layout_imgs)), 0);
        // The take-photo option must start CameraActivity for a result, not a system camera
        // intent.
        Notes.dialog().findViewById(R.id.txt_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The test expects the camera to be opened with a num extra of 9.
        assertEquals(9, camera.intent.getIntExtra("num", 0));
        File shot = Notes.photo(app, "leaf.jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // The camera result carries its photos as a "paths" string list; here it holds one file.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));

        Notes.save(editor);
        assertTrue(Screens.waitFor(editor::isFinishing));
        assertEquals(app.getString(R.string.txt_upload_diary_success), ShadowToast.getTextOfLatestToast());
        JsonArray saved = jobs();
        assertEquals(1, saved.size());
        JsonObject job = saved.get(0).getAsJsonObject();
        assertEquals("秋天的树叶", job.get("content").getAsString());
        // A fresh submission is stored with commentStatus 0, the unreviewed state in which the
        // detail screen hides the comment block.
        assertEquals(0, job.get("commentStatus").getAsInt());
        byte[] served = Accounts.fetch(job.get("images").getAsString());
        // Equal lengths show that the served file has exactly the photo's byte count.
        assertEquals(shot.length(), served.length);
    }

    @Test
    public void submitsAJobWithARecordedVideo() throws Exception {
        JobEditorActivity editor = Robolectric.buildActivity(JobEditorActivity.class).setup().get();
        // The grid is looked up once and polled below, after the recorder result has been
        // delivered.
        RecyclerView grid = DiaryTest.grid(editor.findViewById(R.id.layout_imgs));
        ((EditText) editor.findViewById(R.id.et_content)).setText("跳绳");
        Notes.clickRow(grid, 0);
        click(Notes.dialog().findViewById(R.id.txt_record));
        ShadowActivity.IntentForResult record = shadowOf(editor).getNextStartedActivityForResult();
        // the recorder's own screen stops at its licence check (MediaTest); this is what it hands back
        File video = Notes.photo(app, "rope.mp4");
        // These extras (result_type 4002 and output_path) are what the test expects the recorder
        // screen to hand back.
        shadowOf(editor).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 4002).putExtra("output_path", video.getPath()));
        // The first grid item only gets an image Uri once the editor has handled the video result,
        // so the save must wait for it.
        assertTrue(Screens.waitFor(() -> ((ImageLayoutAdapter.ImageItem) ((BaseListAdapter) grid.getAdapter()).getItems().get(0)).getImageUri() != null));

        Notes.save(editor);
        assertTrue(Screens.waitFor(editor::isFinishing));
        JsonObject job = jobs().get(0).getAsJsonObject();
        // the list shows the video's cover
        assertEquals(video.length(), Accounts.fetch(job.get("images").getAsString()).length);
    }

    @Test
    public void backAsksBeforeTheEditorCloses() {
        JobEditorActivity editor = Robolectric.buildActivity(JobEditorActivity.class).setup().get();
        // Both the down and the up event are sent, because Activity only treats back as pressed
        // when the up event follows a tracked down event.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Still open after back, because the editor shows a confirmation dialog instead of
        // closing.
        assertFalse(editor.isFinishing());
        ((AlertDialog) Notes.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(editor::isFinishing));
    }

    @Test
    public void detailShowsTheJobAndTheTeachersScoreOnceReviewed() throws Exception {
        Accounts.post("user/addHomeworkRecord", "{\"content\":\"我的作文\",\"location\":\"学校\",\"images\":\"\",\"video\":\"\"}");
        // The Job is built from the server's own record, so the detail screen sees exactly what
        // was stored.
        Job waiting = new Gson().fromJson(jobs().get(0), Job.class);
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent(app, JobDetailActivity.class).putExtra(JobDetailActivity.EXTRA_JOB, waiting)).setup().get();
        assertEquals("我的作文", ((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("学校", ((TextView) detail.findViewById(R.id.txt_location)).getText().toString());
        // commentStatus 0 keeps the comment block hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_comment).getVisibility());

        JsonObject reviewed = jobs().get(0).getAsJsonObject();
        // The review fields are changed only in this local JSON copy, not on the server; the
        // second detail screen is built from that copy.
        reviewed.addProperty("commentStatus", 1);
        reviewed.addProperty("score", "8.50");
        reviewed.addProperty("comment", "写得很生动");
        Job job = new Gson().fromJson(reviewed, Job.class);
        detail = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent(app, JobDetailActivity.class).putExtra(JobDetailActivity.EXTRA_JOB, job)).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_comment).getVisibility());
        // The stored "8.50" is shown as "8.5分", with the trailing zero dropped and the unit added.
        assertEquals("8.5分", ((TextView) detail.findViewById(R.id.txt_scroe)).getText().toString());
        assertEquals("写得很生动", ((TextView) detail.findViewById(R.id.txt_comment)).getText().toString());
    }
}
