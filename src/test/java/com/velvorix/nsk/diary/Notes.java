package com.velvorix.nsk.diary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;

/** Test support for the diary and job screens: rows, the toolbar button, dialogs and photos. */
final class Notes {
    private Notes() {
    }

    /** Clicks row i of a list once it is laid out. */
    static void clickRow(RecyclerView list, int i) {
        // The list is measured and laid out at a fixed 720x1280 on every try until row i has a
        // view holder, since rows appear only after layout and once the adapter has data.
        Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        ServerTest.click(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Taps the button put on the right of a screen's toolbar (e.g. "发表", "完成"). */
    static void save(android.app.Activity screen) {
        screen.findViewById(R.id.layout_bar_right).findViewById(R.id.btn_right).performClick();
    }

    /** The dialog shown last (e.g. the media picker or a confirmation). */
    static Dialog dialog() {
        // This is only the dialog shown most recently, so callers open it just before asking.
        return ShadowDialog.getLatestDialog();
    }

    /** A small JPEG in the app's files, as a photo on the device. */
    static File photo(Context app, String name) throws IOException {
        // A file of the same name is overwritten, so a name can be reused between calls.
        File file = new File(app.getFilesDir(), name);
        // A real 40x30 JPEG, filled with a single colour, so the code under test can decode it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
