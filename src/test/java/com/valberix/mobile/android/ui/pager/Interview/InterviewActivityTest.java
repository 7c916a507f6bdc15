/*
 * Checks that a seeker can accept an interview invitation. The seeker signs in, and the interview
 * screen is opened on invitation 900805. The test waits for its address and post title to show,
 * then clicks accept. It expects the stub's invitation record to change status from "0" to "1".
 */
package com.valberix.mobile.android.ui.pager.Interview;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InterviewActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Reads invitation 900805 fresh from the stub on each call; get() throws if no such record
     * exists.
     */
    private static Map<String, Object> invitation() {
        return server.records("iview").stream().filter(i -> "900805".equals(i.get("id"))).findFirst().get();
    }

    @Test
    public void aSeekerAcceptsAnInvitation() throws Exception {
        ScreenSession.login(server, "13900000802", "0");
        // The second argument is the invitation id that invitation() looks up.
        InterviewActivity.start("900808", "900805", "Interview");
        InterviewActivity interview = Robolectric.buildActivity(InterviewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String shown = Ui.waitForText(interview, "88 Dock Road");
        assertTrue(shown, shown.contains("Warehouse Supervisor"));

        interview.findViewById(R.id.receive_interview).performClick();
        // Waits for any change away from "0" and only then asserts "1", so a different new status
        // fails with its value instead of timing out.
        TestServer.waitFor(() -> !"0".equals(invitation().get("status")));
        assertEquals("1", invitation().get("status"));
    }
}
