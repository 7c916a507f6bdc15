/*
 * Builds one answered video interview on a stub server and checks the recruiter's history pager.
 * The pager should hold one page, the counter should read 1/1, and tapping the resume area should
 * open the candidate's resume. Setup moves between the two accounts by logging in with each phone
 * number, so the order of the logins decides who sends each request.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrVideoInterviewerHistoryListActivityTest {

    private StubServer server;

    @Before
    public void aTalentAnswersTheRecruitersVideoInterview() throws Exception {
        server = StubServer.start(null);
        HrSide.login(server, "13900000251", "1");
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Store manager"));
        HrSide.talent(server, "13900000252", "userName", "Li Lei");
        // The talent's resume record supplies the user id and resume id that the invite carries.
        // The resume intent is later checked against the same two values.
        Map<String, Object> resume = server.records("resume").get(0);
        TalentAccount.login("13900000251");
        ModuleData.post("/mobile/mod205/interview/iviewN4VIview.do", ModuleData.params().add("userId", (String) resume.get("userId"))
                .add("postId", (String) server.records("post").get(0).get("id")).add("resumeId", (String) resume.get("id")));
        // The answer has to come from the talent's session. The recruiter logs back in afterwards
        // so that the history loads for that account.
        TalentAccount.login("13900000252");
        ModuleData.post("/mobile/mod205/interview/submitVideoIview.do",
                ModuleData.params().add("id", (String) server.records("iview").get(0).get("id")));
        TalentAccount.login("13900000251");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAnsweredInterviewIsAPageOfTheHistoryThatOpensTheCandidatesResume() throws Exception {
        HrVideoInterviewerHistoryListActivity history = Robolectric.buildActivity(HrVideoInterviewerHistoryListActivity.class).setup().get();
        ViewPager pager = (ViewPager) history.findViewById(R.id.view_pager);
        // Waits until the pager has an adapter and has built one page.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 1);
        assertEquals("1/1", ((TextView) history.findViewById(R.id.right_text_btn)).getText().toString());

        // The click goes to the resume area on the first page. The started intent must carry the
        // resume id, and the talent's user id as talId.
        pager.getChildAt(0).findViewById(R.id.fl_resume_detail).performClick();
        Intent resume = shadowOf(history).getNextStartedActivity();
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(server.records("resume").get(0).get("id"), resume.getStringExtra("resumeId"));
        assertEquals(server.records("resume").get(0).get("userId"), resume.getStringExtra("talId"));
    }
}
