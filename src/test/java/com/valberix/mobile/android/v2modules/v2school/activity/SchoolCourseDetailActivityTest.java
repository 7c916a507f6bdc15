/*
 * Tests the course detail page against a fresh stub server with a logged-in talent. One test walks
 * from the campus hub's course tab to a course row and checks that the started intent carries
 * course 700401. It then builds the detail page from that same intent, posts a comment, and checks
 * both the server record and the comment counter. The other rebuilds a course page opened with the
 * splash marker and checks that no splash activity was started.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.activity.SplashActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolCourseDetailActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000312");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCommentOnACourseOfTheCampusHubIsStoredAndCounted() throws Exception {
        SchoolIndexActivity hub = Robolectric.buildActivity(SchoolIndexActivity.class).setup().get();
        // The tab view exists only after the hub has laid out its tabs.
        TestServer.waitFor(() -> hub.findViewById(R.id.tv_tab2_text) != null);
        hub.findViewById(R.id.tv_tab2_text).performClick();
        // Waiting for the seeded course name shows that the tab switch fetched courses.
        TestServer.waitFor(() -> hub.findViewById(R.id.pull_refresh_list) != null
                && TalentAccount.rows((PullToRefreshListView) hub.findViewById(R.id.pull_refresh_list), "courseName").contains("Interviews in Twenty Minutes"));
        ((ListView) ((PullToRefreshListView) hub.findViewById(R.id.pull_refresh_list)).getRefreshableView()).performItemClick(null, 1, 1);
        // Position 1 is the first data row, because the pull-to-refresh list puts its header at
        // position 0. nextStarted returns the intent that the click started.
        Intent detail = TalentAccount.nextStarted(hub);
        assertEquals("700401", detail.getStringExtra("courseId"));

        // Building the detail from the captured intent checks that the hub passes what the page
        // needs, not just the id.
        SchoolCourseDetailActivity course = Robolectric.buildActivity(SchoolCourseDetailActivity.class, detail).setup().get();
        TestServer.waitFor(() -> course.findViewById(R.id.et_course_comment) != null);
        ((EditText) course.findViewById(R.id.et_course_comment)).setText("Clear and useful");
        course.findViewById(R.id.tv_course_send).performClick();
        // The counter reads 1 only after the server has stored the comment and the page has
        // refreshed its count.
        TestServer.waitFor(() -> "1".equals(((TextView) course.findViewById(R.id.tv_course_comment_num)).getText().toString()));

        // The first comment record belongs to this test, because every test starts from the same
        // seed.
        Map<String, Object> comment = server.records("comment").get(0);
        assertEquals("700401", comment.get("courseId"));
        assertEquals("Clear and useful", comment.get("content"));
        assertEquals("1", ((TextView) course.findViewById(R.id.tv_course_comment_num)).getText().toString());
    }

    @Test
    public void aCourseOpenedFromTheSplashDoesNotReopenTheSplashWhenTurned() throws Exception {
        // The splash extra marks the course page as reached from the splash screen.
        Intent intent = new Intent(BaseApplication.getInstance(), SchoolCourseDetailActivity.class).putExtra("courseId", "700401").putExtra("intent", "splash");
        ActivityController<SchoolCourseDetailActivity> page = Robolectric.buildActivity(SchoolCourseDetailActivity.class, intent).setup();
        TestServer.waitFor(() -> page.get().findViewById(R.id.et_course_comment) != null);
        page.recreate(); // as a rotation does

        // Every recorded start is checked, so a splash start during setup or recreate fails the
        // test; no starts at all passes.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
