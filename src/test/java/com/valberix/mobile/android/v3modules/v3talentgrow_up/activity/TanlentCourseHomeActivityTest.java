/*
 * Opens the course home against a stub server seeded from a JSON file. It checks the single course
 * the home lists, then checks that clicking it opens the school course detail with that course's
 * id; the server is started and stopped around each test.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TanlentCourseHomeActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCoursesAreListedAndOneOpensItsDetail() throws Exception {
        TanlentCourseHomeActivity courses = Robolectric.buildActivity(TanlentCourseHomeActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) courses.findViewById(R.id.pull_refresh_list);
        // Polls until at least one course name has loaded, since the list fills asynchronously;
        // the assert then pins the list to exactly one name.
        TestServer.waitFor(() -> !TalentAccount.rows(list, "courseName").isEmpty());
        assertEquals("[Interviews in Twenty Minutes]", TalentAccount.rows(list, "courseName").toString());

        ((ListView) list.getRefreshableView()).performItemClick(null, 1, 1);
        // The click just above, at position 1, selects the one listed course, so the started
        // intent must carry that course's id from the seed data.
        Intent detail = TalentAccount.nextStarted(courses);
        assertEquals(SchoolCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700401", detail.getStringExtra("courseId"));
    }
}
