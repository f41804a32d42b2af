package com.velvorix.nsk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: let the main looper run while the server replacement answers, and screenshots. */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds, moving the Android
     * clock along with the wall clock so that delayed work (Picasso's batches, timers) comes due.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, so a condition that never holds costs the caller that long.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the Android clock 20 ms and runs what came due, then sleeps 20 ms
            // so other threads, such as the server replacement, can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Keeps the interrupt flag set and gives up with false, even if the condition
                // would hold.
                return false;
            }
        }
        // One last check, so a condition met right at the deadline still counts.
        return condition.getAsBoolean();
    }

    /** Runs the main looper for a while, so that requests in flight come back and are shown. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Draws the activity's window into target/start/NAME.png (needs GraphicsMode NATIVE). */
    public static File capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has zero width or height, which createBitmap refuses, so the
        // size is at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
