/*
 * Robolectric tests for the interview-notice screen, each run against its own StubServer that is
 * stopped afterwards. Both tests open the activity through open(), drive its fields and the
 * top-right send button, and then inspect what the stub stored under "iview". The first picks a
 * time through the date dialog and expects one saved notice and a finishing activity. The second
 * leaves the time empty and expects no record and an open screen.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InterviewNotifyActivityTest {

    private StubServer server;

    @Before
    public void registerRecruiter() throws Exception {
        // The server starts first because registering the account needs it.
        server = StubServer.start(null);
        // Registers the phone on the stub and makes it the app's user; the sent notice must carry
        // this phone as iviewPhone.
        BaseApplication.setUser(TalentAccount.register(server, "13800000008", "1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private InterviewNotifyActivity open() {
        // The extra keys, including the spelling "telentId", must match what the activity reads.
        // Talent id 800003 comes back as the record's userId, and "Cook" comes back as its
        // postName.
        Intent intent = new Intent(BaseApplication.getInstance(), InterviewNotifyActivity.class)
                .putExtra("postId", "800001").putExtra("sendPostName", "Cook").putExtra("resumeId", "800002")
                .putExtra("telentId", "800003").putExtra("name", "Han Mei");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test clicks them.
        return Robolectric.buildActivity(InterviewNotifyActivity.class, intent).setup().get();
    }

    @Test
    public void sendsThePickedTimeAndPlaceToTheTalent() throws Exception {
        InterviewNotifyActivity activity = open();
        // Clicking the time field opens a dialog, and pressing its positive button accepts the
        // time it offers; the test checks only that the saved value ends in ":00".
        activity.findViewById(R.id.et_interview_time).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the dialog's result to the field before the address is
        // typed and the notice is sent.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_interview_addr)).setText("Room 3");
        activity.findViewById(R.id.right_text_btn).performClick();
        // Finishing is the activity's signal that the send completed, so the stub's record can be
        // read right after.
        TestServer.waitFor(activity::isFinishing);

        Map<String, Object> iview = server.records("iview").get(0);
        assertEquals("Room 3", iview.get("iviewPlace"));
        assertEquals("800003", iview.get("userId"));
        assertEquals("Cook", iview.get("postName"));
        assertEquals("13800000008", iview.get("iviewPhone"));
        assertTrue(String.valueOf(iview.get("iviewTime")).endsWith(":00"));
    }

    @Test
    public void namesEachFieldAndStaysOpenWithoutAnInterviewTime() throws Exception {
        InterviewNotifyActivity activity = open();
        StringBuilder hints = new StringBuilder();
        // Appends each field's hint in layout order with a space after each, so one assertion
        // covers all six labels and their order; the expected string therefore ends in a space.
        for (int id : new int[]{R.id.et_interview_postname, R.id.et_interview_time, R.id.et_interview_addr,
                R.id.et_interview_contact_person, R.id.et_interview_contact_tel, R.id.et_interview_mark}) {
            hints.append(((EditText) activity.findViewById(id)).getHint()).append(' ');
        }
        assertEquals("面试职位 面试时间 面试地点 联系人 联系电话 备注 ", hints.toString());
        ((EditText) activity.findViewById(R.id.et_interview_addr)).setText("Room 3");
        // With the address filled but no time picked, the send must be refused: no "iview" record
        // is stored and the activity does not finish.
        activity.findViewById(R.id.right_text_btn).performClick();

        assertTrue(server.records("iview").isEmpty());
        assertTrue(!activity.isFinishing());
    }
}
