/*
 * Robolectric tests of the report screen used for sending feedback. The first test sends through
 * the class-wide stub server and checks that the suggestion record holds the text and the user id,
 * and that the screen closes. The second test switches the app to TestServer with a refusing
 * answer queued. It checks that the request went to the suggest path and that the screen stays
 * open with the typed text kept.
 */
package com.valberix.mobile.android.ui.pager.report;

import android.app.Dialog;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Both tests start the screen with the same argument, so they exercise the same mode of
        // it.
        ReportActivity.start("意见反馈");
        ReportActivity screen = ScreenSession.next(ReportActivity.class);

        ((EditText) screen.findViewById(R.id.edi_report_info)).setText("The map does not open");
        screen.findViewById(R.id.btn_send_report_info).performClick();
        // Waits for both effects together: the record reaching the server and the screen
        // finishing.
        ScreenSession.waitFor(() -> !server.records("suggest").isEmpty() && screen.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals("The map does not open", server.records("suggest").get(0).get("content"));
        assertEquals(userId, server.records("suggest").get(0).get("userId"));
    }

    @Test
    public void aRefusedFeedbackKeepsTheScreenOpenWithItsText() throws Exception {
        // No login is made here; the queued answer refuses the request whatever user sends it.
        ReportActivity.start("意见反馈");
        ReportActivity screen = ScreenSession.next(ReportActivity.class);
        TestServer.start();
        // The queued body carries code -1 and a message, and TestServer returns it for the next
        // request.
        TestServer.answers.add("{\"code\":-1,\"msg\":\"refused\"}");
        ((EditText) screen.findViewById(R.id.edi_report_info)).setText("The map does not open");
        screen.findViewById(R.id.btn_send_report_info).performClick();
        // The loading dialog is captured right after the click; its closing marks that the refused
        // answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        ScreenSession.waitFor(() -> !TestServer.requests.isEmpty() && !loading.isShowing());
        // Restores the stub server address so later tests in this class reach it again.
        System.setProperty("app.server", server.baseUrl());

        assertEquals("/asite/user/feedback/suggest.do", TestServer.requests.get(0).path);
        assertFalse(screen.isFinishing());
        assertEquals("The map does not open", ((EditText) screen.findViewById(R.id.edi_report_info)).getText().toString());
    }
}
