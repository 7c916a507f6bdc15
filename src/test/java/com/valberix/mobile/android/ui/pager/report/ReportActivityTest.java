package com.valberix.mobile.android.ui.pager.report;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;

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
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    @Test
    public void feedbackIsSentAsTheUsersSuggestion() {
        String userId = Ui2Session.login(server, "13900000001", "0").getUserId();
        ReportActivity.start("意见反馈");
        ReportActivity screen = Ui2Session.next(ReportActivity.class);

        ((EditText) screen.findViewById(R.id.edi_report_info)).setText("The map does not open");
        screen.findViewById(R.id.btn_send_report_info).performClick();
        // Sending runs off the main thread, so the test waits until the server holds a suggest
        // record before it checks that the screen finished or what was sent.
        Ui2Session.waitFor(() -> !server.records("suggest").isEmpty());

        assertTrue(screen.isFinishing());
        assertEquals("The map does not open", server.records("suggest").get(0).get("content"));
        // The stored feedback must carry the id of the user signed in above, not just the typed
        // text.
        assertEquals(userId, server.records("suggest").get(0).get("userId"));
    }
}
