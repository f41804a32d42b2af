package com.velvorix.nsk.course;

import android.app.Dialog;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ServerTest;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowDialog;

/** The course screens' tests: their players. */
abstract class CourseTestBase extends ServerTest {
    /** Clicks the start control the player stand-in adds, and confirms the mobile-data warning if it comes. */
    static void play(View player) {
        ArrayList<View> found = new ArrayList<>();
        player.findViewsWithText(found, "start", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // getLatestDialog may still return an earlier dialog that is already closed, so only a
        // showing one is confirmed. Without a warning, the first click alone starts play.
        if (warning != null && warning.isShowing()) warning.findViewById(R.id.btn_see).performClick();
    }
}
