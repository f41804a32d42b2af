/*
 * Checks the app's start against the server replacement that ServerTest starts for each test. The
 * launch intent must name LauncherActivity, which after three simulated seconds must have started
 * MainActivity and be finishing. MainActivity is then built from that intent, and each tab is
 * clicked. Home and school must render a text taken from the seed file, while the other two tabs
 * only need their fragment visible. The helpers search the fragment manager and the view tree, so
 * a tab passes once any seeded text appears anywhere in its views.
 */
package com.velvorix.nsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvorix.nsk.ui.activity.LauncherActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.fragment.HomeFragment;
import com.velvorix.nsk.ui.fragment.SchoolFragment;
import com.velvorix.nsk.ui.fragment.ShareCenterFragment;
import com.velvorix.nsk.ui.fragment.StudentFragment;

import java.io.FileReader;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher hands over to MainActivity, and each tab shows its fragment. */
public class AppStartTest extends ServerTest {
    @Test
    public void launcherHandsOverToMainAndTabsFillFromTheServer() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue("home tab checked", ((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        Set<String> seeded = seededTitles();
        View home = fragment(main, HomeFragment.class).getView();
        // The home view is taken once; its seeded text may arrive later, so waitFor keeps
        // rerunning shows on that view while the looper runs.
        assertTrue("home shows a seeded news item", Screens.waitFor(() -> shows(home, seeded)));

        main.findViewById(R.id.rb_school).performClick();
        // The school fragment may not exist right after the click, so the condition checks for
        // null before it looks at the fragment's view.
        assertTrue("school tab shows seeded courses",
                Screens.waitFor(() -> fragment(main, SchoolFragment.class) != null
                        && shows(fragment(main, SchoolFragment.class).getView(), seeded)));

        main.findViewById(R.id.rb_recommend).performClick();
        // These tabs are checked only for visibility, so a short settle replaces waiting on
        // content.
        Screens.settle(300);
        assertTrue(fragment(main, ShareCenterFragment.class).isVisible());

        main.findViewById(R.id.rb_student).performClick();
        Screens.settle(300);
        assertTrue(fragment(main, StudentFragment.class).isVisible());
        // Calling isVisible on null would throw, so this also requires home to stay among the
        // manager's fragments while it is hidden.
        assertTrue(!fragment(main, HomeFragment.class).isVisible());
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached yet.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Titles and names the operator published in the server replacement's seed file. */
    private static Set<String> seededTitles() throws Exception {
        // The path is relative to the working directory, so the seed file is found only when the
        // test runs from the directory that holds stubs/server.
        JsonObject seed = new JsonParser().parse(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        Set<String> titles = new HashSet<>();
        for (String kind : new String[] {"news", "courses"}) {
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                // An entry may carry a title, a name, both or neither; each present value is
                // added, so news items and courses count alike.
                for (String key : new String[] {"title", "name"}) {
                    if (e.getAsJsonObject().has(key)) titles.add(e.getAsJsonObject().get(key).getAsString());
                }
            }
        }
        return titles;
    }

    private static boolean shows(View view, Set<String> texts) {
        // A depth-first search in which a TextView matches only on its exact full text, so a
        // shortened or combined title does not count.
        if (view instanceof TextView && texts.contains(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), texts)) return true;
            }
        }
        return false;
    }
}
