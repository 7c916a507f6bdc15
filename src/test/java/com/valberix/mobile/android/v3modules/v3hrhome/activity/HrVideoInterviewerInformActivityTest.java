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
        ((SelectItemText) invite.findViewById(R.id.st_interview_time))
                .setSelItem(new SelectItemText.SelectItemData("2027年-01月-05日-14时", "2027年01月05日 14时"));
        invite.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(invite::isFinishing);

        Map<String, Object> iview = server.records("iview").get(0);
        assertEquals("777", iview.get("userId"));
        assertEquals("2027", iview.get("interviewYear"));
        assertEquals("14", iview.get("interviewHour"));
    }
}
