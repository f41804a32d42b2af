/*
 * Robolectric tests for the diary list, editor and detail screens against the stub server, with
 * each test logged in as a freshly registered user. The helpers diaries() and addDiary() call the
 * server API directly, so setup can seed records and the assertions can check what the server
 * stored, not only what the screens show. grid digs the image grid's RecyclerView out of an editor
 * layout, and JobTest reuses it. The tests cover list order and navigation, a full editor round
 * trip (photo, type, place and upload through OSS), refusal of empty content, and showing and
 * deleting a diary from its detail screen.
 */
package com.velvorix.nsk.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.adapter.POIResultAdapter;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.ui.activity.DiaryDetailActivity;
import com.velvorix.nsk.ui.activity.DiaryEditorActivity;
import com.velvorix.nsk.ui.activity.DiaryListActivity;
import com.velvorix.nsk.ui.activity.POIResultActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Diary list, write a diary (with photos, type and place, uploaded through OSS), detail and delete. */
public class DiaryTest extends ServerTest {
    /**
     * Runs before every test, so each test acts as a logged-in user with no diaries of its own
     * yet; the empty-list and single-diary assertions rely on this.
     */
    @Before
    public void logIn() {
        Accounts.registerAndLogin("13800000009");
    }

    private JsonArray diaries() throws Exception {
        // Only page 1 is read, from data.list; the tests here never create more diaries than fit
        // on one page.
        return Accounts.post("user/getDiaryReocrd", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("list");
    }

    private void addDiary(String content, String location) throws Exception {
        // The JSON body is built by string concatenation, so content and location must not contain
        // quotes or backslashes; type is always 0 here.
        Accounts.post("user/updateDiaryRecord",
                "{\"id\":\"\",\"content\":\"" + content + "\",\"location\":\"" + location + "\",\"images\":\"\",\"type\":0}");
    }

    /**
     * Depth-first search that returns the first RecyclerView in the subtree, or the layout itself
     * when it is one; it is package-private so that JobTest can find the same grid.
     */
    static RecyclerView grid(View layout) {
        if (layout instanceof RecyclerView) return (RecyclerView) layout;
        if (layout instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                RecyclerView r = grid(((ViewGroup) layout).getChildAt(i));
                if (r != null) return r;
            }
        // null when the subtree has no RecyclerView; callers pass the result straight to clickRow
        // and getAdapter, so they need the grid to be present.
        return null;
    }

    @Test
    public void listShowsTheUsersDiariesAndOpensOne() throws Exception {
        // Two diaries are seeded, the second with a place, so the list has a known count of 2 to
        // wait for.
        addDiary("第一篇", "");
        addDiary("第二篇", "中山公园");
        DiaryListActivity list = Robolectric.buildActivity(DiaryListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        Notes.clickRow(rv, 0);
        // Row 0 holds "第二篇", the diary added last, so the list is expected to show the newest
        // diary first.
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_content);
        assertEquals("第二篇", first.getText().toString());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DiaryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole diary as a serializable extra rather than an id to
        // fetch.
        assertNotNull(next.getSerializableExtra(DiaryDetailActivity.EXTRA_DIARY));
        // The right-hand bar icon is the list's way into the editor.
        click(list.findViewById(R.id.iv_bar_right));
        assertEquals(DiaryEditorActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void writesADiaryWithAPhotoTypeAndPlace() throws Exception {
        // TYPE_KEY 0 starts the editor in the same type used when seeding diaries through the API.
        Intent intent = new Intent(app, DiaryEditorActivity.class).putExtra(DiaryEditorActivity.TYPE_KEY, 0);
        DiaryEditorActivity editor = Robolectric.buildActivity(DiaryEditorActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(editor);
        ((EditText) editor.findViewById(R.id.et_content)).setText("今天去公园放风筝");
        // Choosing rb_2 is what makes the saved diary's type 1, as asserted after the save.
        editor.findViewById(R.id.rb_2).performClick();

        // the add cell opens the picker; the album hands back a photo
        Notes.clickRow(grid(editor.findViewById(R.id.layout_imgs)), 0);
        Notes.dialog().findViewById(R.id.txt_album).performClick();
        // The album option has to start an ACTION_PICK for a result; the picked photo comes back
        // through receiveResult.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = Notes.photo(app, "kite.jpg");
        // The photo is returned as a file Uri, as a gallery would return it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Two cells: the add cell clicked above plus the picked photo.
        assertEquals(2, grid(editor.findViewById(R.id.layout_imgs)).getAdapter().getItemCount());

        // the place comes back from the picker
        editor.findViewById(R.id.layout_location).performClick();
        ShadowActivity.IntentForResult place = shadow.getNextStartedActivityForResult();
        assertEquals(POIResultActivity.class.getName(), place.intent.getComponent().getClassName());
        // The place is built by hand as the POI picker would return it; only its name is expected
        // in txt_location.
        POIResultAdapter.PoiItem park = new POIResultAdapter.PoiItem();
        park.setName("中山公园");
        park.setAddress("中山路1号");
        shadow.receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra(POIResultActivity.EXTRA_ADDRESS, park));
        assertEquals("中山公园", ((TextView) editor.findViewById(R.id.txt_location)).getText().toString());

        Notes.save(editor);
        // The editor finishes only once saving has succeeded, so waiting for isFinishing also
        // waits for the upload and the server request.
        assertTrue(Screens.waitFor(editor::isFinishing));
        assertEquals(app.getString(R.string.txt_upload_diary_success), ShadowToast.getTextOfLatestToast());
        JsonArray saved = diaries();
        assertEquals(1, saved.size());
        JsonObject d = saved.get(0).getAsJsonObject();
        assertEquals("今天去公园放风筝", d.get("content").getAsString());
        // Type 1 comes from the rb_2 choice above, not from the TYPE_KEY 0 the editor was opened
        // with.
        assertEquals(1, d.get("type").getAsInt());
        assertEquals("中山公园", d.get("location").getAsString());
        // the photo was stored through the OSS client and is served back at its URL, as the detail screen asks for it
        byte[] served = Accounts.fetch(AppUtils2.buildImageUrl(d.get("images").getAsString(), ImageUploader.ImageStyle.With_150));
        // The served bytes must start with 0xFF 0xD8, the JPEG start-of-image marker, so what
        // comes back is a real image and not an error body.
        assertTrue(served.length > 0 && (served[0] & 0xff) == 0xff && (served[1] & 0xff) == 0xd8);
    }

    @Test
    public void anEmptyDiaryIsRefusedBeforeAnyUpload() throws Exception {
        // Opened with no extras, so the editor runs with its defaults.
        DiaryEditorActivity editor = Robolectric.buildActivity(DiaryEditorActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("   ");
        Notes.save(editor);
        // Nothing finishes on a refusal, so a fixed settle gives any upload or request time to
        // happen before the checks.
        Screens.settle(300);
        assertEquals(app.getString(R.string.activity_editor_tip_no_content), ShadowToast.getTextOfLatestToast());
        // The server still holds no diaries, so the refusal happened before anything was sent.
        assertEquals(0, diaries().size());
    }

    @Test
    public void detailShowsTheDiaryAndDeletesIt() throws Exception {
        addDiary("要删除的日记", "人民广场");
        // Gson maps the server's JSON onto the Diary model, giving the detail screen the same kind
        // of object the list passes it.
        com.velvorix.nsk.model.diary.Diary diary = new com.google.gson.Gson().fromJson(diaries().get(0), com.velvorix.nsk.model.diary.Diary.class);
        Intent intent = new Intent(app, DiaryDetailActivity.class).putExtra(DiaryDetailActivity.EXTRA_DIARY, diary);
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class, intent).setup().get();
        assertEquals("要删除的日记", ((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("人民广场", ((TextView) detail.findViewById(R.id.txt_location)).getText().toString());

        detail.findViewById(R.id.txt_del).performClick();
        // Delete first asks for confirmation; only the positive button goes ahead.
        Dialog confirm = Notes.dialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(detail::isFinishing));
        // The server list being empty proves that the delete reached the server, not only that the
        // screen closed.
        assertEquals(0, diaries().size());
    }
}
