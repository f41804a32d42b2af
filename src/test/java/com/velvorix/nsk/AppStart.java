/*
 * Runs the app's start by hand and saves screenshots without asserting anything. The server
 * replacement is started once against the app's api_domain and is shared by every step. The
 * launcher runs first. After three simulated seconds, the intent it started is used to build
 * MainActivity, and each tab is then clicked in turn. Screens.settle runs the looper between steps
 * so that answers arrive before each capture.
 */
package com.velvorix.nsk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvorix.nsk.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ServerStub;

/**
 * The start (not part of the plain test run): `mvn test -Dtest=AppStart`. Starts the server
 * replacement, resolves the launcher as a home screen does, lets it hand over to MainActivity, opens
 * each tab and writes a screenshot of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerStub.start(app.getString(R.string.api_domain));
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class comes from the launch intent's component, so the test follows whichever
            // activity the package manager resolves as launcher.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            Screens.settle(500);
            System.out.println("[start] " + Screens.capture(splash, "1-launcher"));

            // Three seconds of looper time let the launcher's delayed hand-over run; the
            // application shadow then yields the intent it started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(app).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // tabs and names are parallel arrays: step i clicks tabs[i] and saves its capture as
            // names[i].
            int[] tabs = {R.id.rb_home, R.id.rb_school, R.id.rb_recommend, R.id.rb_student};
            String[] names = {"2-home", "3-school", "4-recommend", "5-student"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                Screens.settle(1500);
                System.out.println("[start] " + Screens.capture(main, names[i]));
            }
        } finally {
            // Stopping in finally keeps a failed step from leaving the server replacement running.
            ServerStub.stop();
        }
    }
}
