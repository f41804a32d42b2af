/*
 * Exercises the student tab of the main screen, the avatar editor, the settings screen and the
 * feedback form under Robolectric against the test server. The student-tab test starts as a guest
 * and logs in midway, and the cache test never logs in. picture writes small single-colour JPEGs
 * into the cache directory, used both as album picks and as cache content to clear. pickImages
 * lays out the feedback image grid, found through findRecycler, opens its picker and answers it
 * with a multi-item ClipData.
 */
package com.velvorix.nsk.account;

import static com.velvorix.nsk.Accounts.PASSWORD;
import static com.velvorix.nsk.Accounts.fetch;
import static com.velvorix.nsk.Accounts.login;
import static com.velvorix.nsk.Accounts.registerAndLogin;
import static com.velvorix.nsk.Accounts.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ui.activity.BrowseImageActivity;
import com.velvorix.nsk.ui.activity.FeedBackActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.MySettingActivity;
import com.velvorix.nsk.ui.activity.MyWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The student tab, avatar, logout, settings and feedback. */
public class SettingsTest extends AccountBase {

    @Test
    public void studentTabShowsTheUserAndLeadsOn() {
        // Built before any login, so the tab first shows the guest prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_student).performClick();
        Screens.settle(300);
        assertEquals("点击登录", text(main, R.id.txt_login_info));
        click(main.findViewById(R.id.txt_login_info));
        assertEquals(LoginActivity.class.getName(), name(next()));

        registerAndLogin(PHONE);
        // The test tells the main screen about the login with the user.login.success broadcast,
        // limited to this package, and then reads the new account's figures.
        main.sendBroadcast(new Intent("user.login.success").setPackage(app.getPackageName()));
        Screens.settle(300);
        // 20 and a text starting with 100 are the figures expected for a freshly registered
        // account.
        assertEquals("20", text(main, R.id.txt_zhihuidou));
        assertTrue(text(main, R.id.txt_jifen).startsWith("100"));
        click(main.findViewById(R.id.iv_head));
        assertEquals(BrowseImageActivity.class.getName(), name(next()));
        click(main.findViewById(R.id.iv_toolbar_setting));
        assertEquals(MySettingActivity.class.getName(), name(next()));
    }

    /**
     * Draws a 40 by 40 bitmap filled with one colour and saves it as a quality-90 JPEG under the
     * cache directory, overwriting a file of the same name; try-with-resources closes the stream
     * even if compression throws.
     */
    private File picture(String name, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void avatarIsChangedFromTheCameraAndTheAlbum() throws Exception {
        registerAndLogin(PHONE);
        // Grants camera and storage permissions to the application before the avatar screen is
        // built.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BrowseImageActivity a = Robolectric.buildActivity(BrowseImageActivity.class).setup().get();
        click(a.findViewById(R.id.iv_bar_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_take_photo).performClick();
        // The camera is only requested through startActivityForResult; the test reads that intent
        // back and answers it itself.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap shot = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        // Returns a 60 by 40 red bitmap in the data extra, the thumbnail form an image-capture
        // result takes when no output file was given.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // Upload is asynchronous: the test waits until the user carries a non-empty avatar
        // address, then fetches it to prove the server returns bytes there.
        assertTrue(Screens.waitFor(() -> users().getUser().getAvatar() != null && !users().getUser().getAvatar().isEmpty()));
        String avatar = users().getUser().getAvatar();
        assertTrue(fetch(avatar).length > 0);
        // saved on the server: a fresh login brings it back
        assertEquals(avatar, login(PHONE, PASSWORD).getAvatar());

        click(a.findViewById(R.id.iv_bar_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album answer is a file URI to a blue JPEG written by picture.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.jpg", Color.BLUE))));
        // The new avatar must differ from the camera one, and a fresh login must return the same
        // address.
        assertTrue(Screens.waitFor(() -> !avatar.equals(users().getUser().getAvatar())));
        assertEquals(users().getUser().getAvatar(), login(PHONE, PASSWORD).getAvatar());
    }

    @Test
    public void logoutFromSettings() {
        registerAndLogin(PHONE);
        MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_exit).getVisibility());
        click(a.findViewById(R.id.btn_exit));
        // Tapping exit opens a confirmation dialog whose positive button performs the logout.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        assertNull(users().getUser());
        assertTrue(a.isFinishing());
        // Checks that a user.logout.success broadcast was sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "user.logout.success".equals(i.getAction())));
        MySettingActivity again = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // A settings screen opened with no user hides the exit button.
        assertEquals(View.GONE, again.findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void settingsCacheAgreementAndHotline() throws Exception {
        // Puts a file into the cache directory so there is something to measure and clear.
        picture("cached.jpg", Color.BLUE);
        MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        String none = app.getString(R.string.txt_tip_clear_memory_none);
        // Waits until the size label ends with B, as a text such as 1.5KB does.
        assertTrue(Screens.waitFor(() -> text(a, R.id.txt_memory_size).endsWith("B")));
        click(a.findViewById(R.id.btn_app_clear));
        assertEquals(none, text(a, R.id.txt_memory_size));
        // After clearing, the label shows the none text and the file written above is gone.
        assertFalse(new File(app.getCacheDir(), "cached.jpg").exists());

        click(a.findViewById(R.id.txt_protocol));
        Intent web = next();
        assertEquals(MyWebViewActivity.class.getName(), name(web));
        // The agreement address comes from a string resource, and the test server must serve it
        // with content containing 用户协议.
        assertEquals(app.getString(R.string.user_agreement), web.getStringExtra("url"));
        assertTrue(new String(fetch(web.getStringExtra("url")), "UTF-8").contains("用户协议"));

        click(a.findViewById(R.id.txt_tel));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline opens the dialer with a tel: URI built from the resource number; ACTION_DIAL
        // places no call.
        assertEquals("tel:" + app.getString(R.string.activity_aboutus_txt_tel), dial.getData().toString());
    }

    private void pickImages(FeedBackActivity a, File... files) {
        RecyclerView rv = findRecycler(a.findViewById(R.id.ilv));
        // Measures at an exact width of 1000 and at most 1000 high, then lays out at the measured
        // height, so the grid has child views to click without a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        // The last laid-out child is tapped; it opens the sheet whose album entry starts the pick.
        click(rv.getChildAt(rv.getChildCount() - 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Packs every file into one ClipData: the first URI creates it and each further one is
        // added as an item, so four files give four items.
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
        Screens.settle(100);
    }

    /**
     * Depth-first search returning the first RecyclerView at or under v, or null when there is
     * none.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void feedbackWithAtMostThreeImages() throws Exception {
        registerAndLogin(PHONE);
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submit starts disabled on an empty form.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) a.findViewById(R.id.et_content)).setText("视频有时卡顿");
        // The counter shows typed characters over the 255 limit; the six Chinese characters give 6
        // / 255.
        assertEquals("6 / 255", text(a, R.id.txt_counter));
        pickImages(a, picture("a.jpg", Color.RED), picture("b.jpg", Color.GREEN),
                picture("c.jpg", Color.BLUE), picture("d.jpg", Color.BLACK));
        RecyclerView rv = findRecycler(a.findViewById(R.id.ilv));
        // Four images were offered, yet the grid holds three items.
        assertEquals(3, rv.getAdapter().getItemCount());

        click(a.findViewById(R.id.btn_submit));
        assertTrue(Screens.waitFor(a::isFinishing));
        assertEquals(app.getString(R.string.tip_feedback_success), toast());
    }
}
