package com.velvorix.nsk.course;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.UserRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.ServerStub;

/** Fresh server state and no logged-in user for every test of this area. */
abstract class CourseTestBase {
    @Before
    public void startServer() throws Exception {
        ServerStub.start(RuntimeEnvironment.getApplication().getString(R.string.api_domain));
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).logout();
        // ButterKnife ignores clicks until a runnable it posts has run; a test that ended before
        // its looper ran it would leave clicks off for the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() throws Exception {
        ServerStub.stop();
        // MyApplication sets Picasso's process-wide instance once per process; Robolectric makes a new
        // application for every test in the same class loader, so the instance is cleared after each.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** A player control the player stand-in adds with this content description (e.g. "start"). */
    static View control(View player, String name) {
        ArrayList<View> found = new ArrayList<>();
        player.findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }
}
