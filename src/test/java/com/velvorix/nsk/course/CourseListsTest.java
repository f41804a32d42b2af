/*
 * Checks three course lists against the test server: a user's collected courses, the
 * DaoShuoRenSheng list and the classic-course fragment, each of which opens a detail screen from a
 * row. opened reduces the next started intent to a short class name plus its id extra, so a row
 * tap is checked in one comparison.
 */
package com.velvorix.nsk.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.params.course.CollectCourseRequest2;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.ui.activity.CollectCourseListActivity;
import com.velvorix.nsk.ui.activity.DaoShuoRenShengActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseDeatilActivity;
import com.velvorix.nsk.ui.activity.SchoolClassDetailActivity;
import com.velvorix.nsk.ui.fragment.SchoolClassicCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Collected courses, DaoShuoRenSheng list, classic courses and their detail. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest extends CourseTestBase {
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The greedy pattern removes everything up to the last dot, so
        // .ui.activity.OfflineCourseDeatilActivity with id c1 becomes
        // OfflineCourseDeatilActivity:c1; a missing id leaves the text null after the colon.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getStringExtra("id");
    }

    @Test
    public void collectedCoursesOpenAndUncollect() {
        Accounts.registerAndLogin("13800000011");
        // A one-element array lets the callback lambda record completion, since a local boolean
        // could not be assigned from inside it.
        boolean[] done = new boolean[1];
        CollectCourseRequest2 collect = new CollectCourseRequest2();
        collect.setCourseId("c1");
        // Collects c1 directly through the repository with status 1, so the list screen starts
        // with one entry.
        collect.setStatus(1);
        SchoolRepository.getInstance(RuntimeEnvironment.getApplication()).collectCourse(collect, r -> done[0] = true);
        assertTrue(Screens.waitFor(() -> done[0]));

        CollectCourseListActivity a = Robolectric.buildActivity(CollectCourseListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        View h = row(rv, 0);
        assertEquals("儿童专注力训练", ((TextView) h.findViewById(R.id.txt_title)).getText().toString());
        h.performClick();
        assertEquals("OfflineCourseDeatilActivity:c1", opened(a));

        // The row's own collect button removes the course from the list in place.
        h.findViewById(R.id.btn_collect).performClick();
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 0));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // With the list empty the no-data view is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_data).getVisibility());

        CollectCourseListActivity again = Robolectric.buildActivity(CollectCourseListActivity.class).setup().get();
        // Settles for 500 ms instead of waiting on a condition, because a count of zero is already
        // true before loading finishes.
        Screens.settle(500);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void daoShuoRenShengListOpensItsCourse() {
        DaoShuoRenShengActivity a = Robolectric.buildActivity(DaoShuoRenShengActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        row(rv, 0).performClick();
        assertEquals("OfflineCourseDeatilActivity:c6", opened(a));
    }

    @Test
    public void classicCoursesOpenTheClassDetail() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SchoolClassicCourseFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        // Taps the second of the three rows.
        row(rv, 1).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolClassDetailActivity.class.getName(), next.getComponent().getClassName());

        SchoolClassDetailActivity d = Robolectric.buildActivity(SchoolClassDetailActivity.class, next).setup().get();
        TextView title = d.findViewById(R.id.txt_title);
        // The detail screen fills its title asynchronously, so the test waits for it.
        assertTrue(Screens.waitFor(() -> "星河·高阶课程".equals(title.getText().toString())));
    }
}
