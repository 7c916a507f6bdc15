/*
 * Checks that after a recruiter opens a talent's resume, the talent's job-chance screen lists that
 * recruiter in its third tab. The test plays two accounts on one stub server. It creates a talent
 * with a resume and reads back the resume id, then registers a second account, saves company data
 * and a user name, and opens the talent detail screen as that account. Finally it logs back in as
 * the talent and reads row 1 of the tab's list through the helper it shares with
 * InterviewNotifyTabFragmentTest.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.start.model.bpo.HRUserOneStepBpo;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BeViewedTabFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterWhoOpenedMyResumeIsListedInTheBeViewedTab() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000091", "0");
        TalentAccount.login("13800000091");
        new TalentUserOneStepBpo(app).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
        // The resume id comes from the server's detail response for the logged-in talent, because
        // the detail screen below is opened by resumeId.
        String resumeId = String.valueOf(ModuleData.record(ModuleData.post("/mobile/mod105/resume/resumeDetail.do",
                ModuleData.params().add("userId", BaseApplication.getUserInfo().getId()))).get("resumeId"));
        // Registers and logs in a second number, so the company data and user name below are saved
        // for that account.
        TalentAccount.register(server, "13800000092", "1");
        TalentAccount.login("13800000092");
        new HRUserOneStepBpo(app).saveResumeData("Acme", "Acme Trading", "hr@acme.test", "Shanghai", "", "", "", "", "");
        // The user name Zhao Min set here is the hrName expected in the listed row.
        ModuleData.post("/asite/entp/editSupervisorUserInfo.do", ModuleData.params().add("userName", "Zhao Min"));

        Intent open = new Intent(app, TalentDetailActivity.class).putExtra("resumeId", resumeId).putExtra("name", "Zhang");
        TalentDetailActivity detail = Robolectric.buildActivity(TalentDetailActivity.class, open).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.talent_de_tv_name);
        // The wait holds the account switch below until the detail screen has shown the name.
        TestServer.waitFor(() -> "Zhang".contentEquals(name.getText()));

        // Logs back in as the talent, so the main screen below opens for that account.
        TalentAccount.login("13800000091");
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_job_chance).performClick();
        // The third tab's view is awaited before the click, since it may not be built at once
        // after the job-chance page is chosen.
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_viewpager_tab3) != null);
        activity.findViewById(R.id.ll_viewpager_tab3).performClick();
        TestServer.waitFor(() -> list(activity) != null && list(activity).getAdapter().getCount() > 1);

        Map<?, ?> row = (Map<?, ?>) list(activity).getAdapter().getItem(1);
        // Comparing both fields as one list reports the recruiter name and company together if
        // either is wrong.
        assertEquals(Arrays.asList("Zhao Min", "Acme Trading"), Arrays.asList(row.get("hrName"), row.get("entpName")));
    }

    /**
     * Uses the list lookup from InterviewNotifyTabFragmentTest with this tab's fragment type.
     */
    private static ListView list(TalentMainActivity activity) {
        return InterviewNotifyTabFragmentTest.list(activity, BeViewedTabFragment.class);
    }
}
