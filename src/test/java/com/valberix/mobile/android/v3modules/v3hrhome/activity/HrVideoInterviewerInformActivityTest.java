/*
 * Checks that a recruiter can invite a candidate to a video interview. The test opens the invite
 * form with a user id and a recruit id, confirms the time picker's starting value, taps send, and
 * then reads the interview record the stub server kept.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrVideoInterviewerInformActivityTest {

    private StubServer server;

    @Before
    public void registerRecruiter() throws Exception {
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000041", "1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterInvitesACandidateOfAVideoInterviewAtTheChosenHour() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), HrVideoInterviewerInformActivity.class)
                .putExtra("userId", "777").putExtra("recruitId", "888");
        HrVideoInterviewerInformActivity invite = Robolectric.buildActivity(HrVideoInterviewerInformActivity.class, intent).setup().get();
        // The inner text view of the time field opens the picker dialog. Completing it without
        // scrolling keeps the picker's starting value.
        invite.findViewById(R.id.st_interview_time).findViewById(R.id.tv_sel_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete_btn).performClick();
        // Read before sending, so that the stored fields can be checked against what the form
        // showed.
        String shown = ((SelectItemText) invite.findViewById(R.id.st_interview_time)).getSelText();
        invite.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(invite::isFinishing);

        Map<String, Object> iview = server.records("iview").get(0);
        assertEquals("777", iview.get("userId"));
        // Joins the stored fields as year-month-day hour:00, which is the form the field's text is
        // expected to take.
        assertEquals(shown, iview.get("interviewYear") + "-" + iview.get("interviewMonth") + "-" + iview.get("interviewDay")
                + " " + iview.get("interviewHour") + ":00");
    }
}
