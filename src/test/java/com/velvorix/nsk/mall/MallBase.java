package com.velvorix.nsk.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;

/** The mall screens' tests: lists, toasts and the screens they start. */
public abstract class MallBase extends ServerTest {
    /** Waits until the list shows at least n rows and returns row i (laid out). */
    static View row(RecyclerView list, int n, int i) {
        // Counting adapter items is not enough: row i must also be laid out as a child, or
        // getChildAt(i) would return null.
        assertTrue("rows", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                && list.getChildCount() > i));
        return list.getChildAt(i);
    }

    static boolean toast(String text) {
        return Screens.waitFor(() -> text.equals(toast()));
    }

    /**
     * Each call consumes one started intent, so a second call sees the next start. Null fails at
     * the click that should have started a screen.
     */
    static Intent next(Activity a) {
        Intent it = shadowOf(a).getNextStartedActivity();
        assertNotNull("started activity", it);
        return it;
    }
}
