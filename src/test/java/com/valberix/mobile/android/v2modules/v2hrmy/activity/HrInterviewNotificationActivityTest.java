/*
 * Checks the recruiter-side interview notice screen. Setup saves a post and sends an interview
 * notice for it, naming a talent, a resume and an address. The test opens the notice screen
 * directly with the recruit id the server stored and the talent's ids as extras. It then taps the
 * post-detail link and checks that the started resume screen carries ids and the post name drawn
 * from both the setup and the server.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrInterviewNotificationActivityTest {

    private StubServer server;
    /**
     * Kept from setup so the test can compare it with the postId extra the notice screen passes
     * on.
     */
    private String postId;

    @Before
    public void aRecruiterWhoSentAnInterviewNotice() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000171", "1");
        // ModuleData.record pulls the saved post out of the response, and its id ties the notice
        // to this post.
        postId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do",
                ModuleData.params().add("postName", "Forklift Driver"))).get("id");
        ModuleData.post("/mobile/mod200/recruit/sendInterview.do", ModuleData.params().add("postId", postId)
                .add("userId", "700001").add("resumeId", "700002").add("interviewAddress", "Gate 3"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSentNoticeShowsItsPostAndOpensTheTalentsResumeForIt() throws Exception {
        // The recruit id is read from the first iview record the notice created, not from the
        // setup response.
        String recruitId = (String) server.records("iview").get(0).get("recruitId");
        Intent open = new Intent(BaseApplication.getInstance(), HrInterviewNotificationActivity.class)
                .putExtra("recruitId", recruitId).putExtra("talId", "700001").putExtra("resumeId", "700002").putExtra("talName", "Zhou Yu");
        HrInterviewNotificationActivity notice = Robolectric.buildActivity(HrInterviewNotificationActivity.class, open).setup().get();
        // The notice loads asynchronously. Waiting for the interview address from setup shows its
        // data is bound before the link is tapped.
        Ui.waitForText(notice, "Gate 3");
        notice.findViewById(R.id.text_see_post_detail).performClick();

        Intent resume = shadowOf(notice).getNextStartedActivity();
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        // The resume intent must carry the post's id and name, the recruit id under the chanceId
        // key, and the resumeId extra passed through unchanged.
        assertEquals(postId, resume.getStringExtra("postId"));
        assertEquals("Forklift Driver", resume.getStringExtra("postName"));
        assertEquals(recruitId, resume.getStringExtra("chanceId"));
        assertEquals("700002", resume.getStringExtra("resumeId"));
    }
}
