/*
 * Seeds an account that is already registered for course 700401, logs it in, and checks that the
 * my-courses list shows exactly that course's name. The extra data is written to a temporary file
 * and given to the stub server after seed.json, alongside the base data.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MySchoolCourseActivityTest {
    private StubServer server;

    /** No screen registers for a course: the talent and his registration are seeded. */
    @Before
    public void talentRegisteredForACourse() throws Exception {
        File mine = File.createTempFile("courses", ".json");
        // Marked for deletion when the JVM exits, so repeated runs leave no data files behind.
        mine.deleteOnExit();
        // The user id 900333 ties the courseRegist row to this account, and the mobile number here
        // is the one given to login below.
        Files.write(mine.toPath(), ("{\"user\": [{\"id\": \"900333\", \"mobile\": \"13800000333\", \"passwd\": \"pass123\", \"hadPasswd\": \"1\", \"userType\": \"0\"}],"
                + " \"courseRegist\": [{\"userId\": \"900333\", \"courseId\": \"700401\"}]}").getBytes(StandardCharsets.UTF_8));
        // seed.json comes first and the temporary file second, so both sets of records are
        // available to the server.
        server = StubServer.start("stubs/server/data/seed.json", mine.getPath());
        TalentAccount.login("13800000333");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myCoursesListTheOneTheTalentRegisteredFor() throws Exception {
        MySchoolCourseActivity mine = Robolectric.buildActivity(MySchoolCourseActivity.class).setup().get();
        // Waits until a course name has been listed before comparing the whole list.
        TestServer.waitFor(() -> mine.findViewById(R.id.swipe_pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) mine.findViewById(R.id.swipe_pull_refresh_list), "courseName").isEmpty());
        assertEquals("[Interviews in Twenty Minutes]",
                TalentAccount.rows((PullToRefreshListView) mine.findViewById(R.id.swipe_pull_refresh_list), "courseName").toString());
    }
}
