/*
 * Checks the app's update flow against the server stub. setUp publishes a fake archive and sets
 * the installed app's signer, and each test publishes a release, opens a screen and reads the
 * dialog that appears. One test follows an optional update from main through download progress to
 * the install intent. One shows a forced update can't be dismissed, one shows no offer once main
 * is destroyed, and one shows a download with another signer is deleted and a failure toast shown
 * instead of an install.
 */
package com.velvorix.nsk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.MySettingActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

/** Update: the version checks, their dialogs, the download with progress and the signer check before installing. */
public class UpdateTest extends ServerTest {
    /**
     * 300 * 1024 = 307200 zero bytes. The progress dialog counts in 1024-byte units, so a finished
     * download reads 300 of 300.
     */
    static final byte[] APK = new byte[300 * 1024];
    static final Signature SIGNER = new Signature(new byte[]{1, 2, 3, 4});

    @Before
    public void setUp() {
        Screens.waitFor(() -> true);
        ServerStub.state().publish("files/xuexidada.apk", APK);
        // The app compares a downloaded archive's signer against this list, so each test starts
        // with SIGNER as the installed package's only signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{SIGNER};
    }

    /** Android's reading of the downloaded archive (Robolectric can't parse one): its package and signer. */
    private void archiveSignedBy(Signature signer) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signer};
        // The shadow keys archive info by absolute path, so this must be the same file the app
        // downloads to.
        File apk = new File(app.getExternalFilesDir("app_download"), "xuexidada.apk");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    private Dialog dialogWith(int viewId) {
        // Waiting for the given view, not just for any dialog, skips other dialogs that may be
        // showing first.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainOffersANewVersionAndInstallsItsDownload() {
        // The second argument picks the kind of update. With "1" the close button stays visible;
        // with "0", in the next test, it is gone and back is ignored.
        ServerStub.state().release("1.1", "1");
        archiveSignedBy(SIGNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper clock by half a second so that work posted with a delay runs
        // before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog offer = dialogWith(R.id.btn_update);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.iv_close).getVisibility());
        assertTrue(((TextView) offer.findViewById(R.id.txt_update_info)).getText().toString().contains("新增百日作业日历"));
        // Cleared so that the next started activity can only be the install.
        shadowOf(app).clearNextStartedActivities();

        offer.findViewById(R.id.btn_update).performClick();
        assertFalse(offer.isShowing());
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Max and progress are both 300: 307200 bytes counted in 1024-byte units, so the whole
        // archive arrived.
        assertEquals(300, progress.getMax());
        assertEquals(300, progress.getProgress());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.velvorix.nsk.down.install", install.getData().getAuthority());
        assertTrue(new File(app.getExternalFilesDir("app_download"), "xuexidada.apk").length() == APK.length);
        // Main finishes once the installer has been handed the archive.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateCanOnlyBeTaken() {
        ServerStub.state().release("1.1", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog offer = dialogWith(R.id.btn_update);
        assertEquals(View.GONE, offer.findViewById(R.id.iv_close).getVisibility());
        assertEquals("1.\n新增百日作业日历\n2.\n修复已知问题",
                ((TextView) offer.findViewById(R.id.txt_update_info)).getText().toString());
        offer.onBackPressed();
        assertTrue(offer.isShowing());
    }

    @Test
    public void noOfferOnceMainHasClosed() {
        ServerStub.state().release("1.1", "0");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Main is finished and destroyed before the looper is advanced. Any delayed check then
        // runs with no live screen and must not show an offer.
        main.get().finish();
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.settle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        // Either no dialog at all or a dialog without the update button counts as no offer.
        assertTrue(d == null || d.findViewById(R.id.btn_update) == null);
    }

    @Test
    public void anArchiveSignedByAnotherIsDeletedNotInstalled() {
        archiveSignedBy(new Signature(new byte[]{9, 9, 9}));
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Screens.settle(200);
        settings.findViewById(R.id.btn_update).performClick();
        Screens.settle(1000);
        // No release has been published yet, so the installed version counts as current.
        assertNull("no offer while the app is current", ShadowDialog.getLatestDialog());

        ServerStub.state().release("1.1", "1");
        settings.findViewById(R.id.btn_update).performClick();
        Dialog offer = dialogWith(R.id.btn_see);
        assertEquals("立即更新", ((Button) offer.findViewById(R.id.btn_see)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        offer.findViewById(R.id.btn_see).performClick();
        // The archive's signer differs from SIGNER, so the app is expected to show this failure
        // toast ("安装失败", install failed) rather than install.
        assertTrue(Screens.waitFor(() -> "安装失败".equals(ShadowToast.getTextOfLatestToast())));
        // an optional update gives the screen back
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The rejected download is deleted and no install intent was started. The settings screen
        // stays open because the update was optional.
        assertFalse(new File(app.getExternalFilesDir("app_download"), "xuexidada.apk").exists());
        assertFalse(settings.isFinishing());
    }
}
