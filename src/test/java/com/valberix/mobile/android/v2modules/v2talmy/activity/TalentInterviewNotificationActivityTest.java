package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentInterviewNotificationActivityTest {
    private StubServer server;

    @Before
    public void aRecruiterSendsTheInterviewFormForTheDelivery() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000321");
        ModuleData.post("/mobile/mod200/recruit/deliverPosts.do", ModuleData.params().add("postIds", "900101"));
        TalentAccount.register(server, "13800000322", "1");
        TalentAccount.login("13800000322");
        Map<String, Object> delivery = server.records("recruit").get(0);
        UrlParamsBuilder form = ModuleData.params();
        for (String[] f : new String[][]{{"chanceId", String.valueOf(delivery.get("id"))}, {"userId", String.valueOf(delivery.get("userId"))},
                {"postId", "900101"}, {"interviewYear", "2027"}, {"interviewMonth", "05"}, {"interviewDay", "20"}, {"interviewHour", "14"},
                {"iviewPlace", "88 Dock Road"}, {"iviewContacts", "Chen Jie"}, {"iviewPhone", "021-5550100"}, {"remarks", "Bring your ID."}}) {
            form.add(f[0], f[1]);
        }
        ModuleData.post("/mobile/mod200/recruit/sendInterview.do", form);
        TalentAccount.login("13800000321");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(TalentInterviewNotificationActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theNoticeShowsWhatTheRecruitersFormSent() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentInterviewNotificationActivity.class)
                .putExtra("recruitId", String.valueOf(server.records("recruit").get(0).get("id"))).putExtra("postId", "900101");
        TalentInterviewNotificationActivity page = Robolectric.buildActivity(TalentInterviewNotificationActivity.class, intent).setup().get();
        TestServer.waitFor(() -> page.findViewById(R.id.tv_interview_address) != null && text(page, R.id.tv_interview_address).length() > 0);

        assertEquals("88 Dock Road", text(page, R.id.tv_interview_address));
        assertEquals("Chen Jie", text(page, R.id.tv_interview_contact));
        assertEquals("021-5550100", text(page, R.id.tv_interview_phone));
        assertEquals("Bring your ID.", text(page, R.id.tv_interview_desc));
        assertEquals("2027-05-20 14:00", text(page, R.id.tv_interview_time));
    }
}
