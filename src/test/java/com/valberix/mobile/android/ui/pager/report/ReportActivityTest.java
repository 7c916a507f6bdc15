/*
 * Checks that text sent from the report screen, opened with the feedback title, arrives as one
 * "suggest" record that carries that text and the signed-in user's id, and that the screen then
 * closes. The StubServer is started once for the class and stopped after it, and there is no
 * per-test teardown.
 */
package com.valberix.mobile.android.ui.pager.report;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void feedbackIsSentAsTheUsersSuggestion() {
        String userId = ScreenSession.login(server, "13900000001", "0").getUserId();
        ReportActivity.start("意见反馈");
        ReportActivity screen = ScreenSession.next(ReportActivity.class);

        ((EditText) screen.findViewById(R.id.edi_report_info)).setText("The map does not open");
        screen.findViewById(R.id.btn_send_report_info).performClick();
        // Polls the server instead of the screen because sending runs asynchronously; index 0
        // assumes that no other test in this class has stored a suggestion.
        ScreenSession.waitFor(() -> !server.records("suggest").isEmpty());

        assertTrue(screen.isFinishing());
        assertEquals("The map does not open", server.records("suggest").get(0).get("content"));
        assertEquals(userId, server.records("suggest").get(0).get("userId"));
    }
}
