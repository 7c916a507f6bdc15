/*
 * Checks that a resume a talent delivered to the recruiter's post is listed on the recruiter's
 * resume-management screen and opens the applicant's resume. Setup saves a post as the recruiter
 * and switches to a talent account, which delivers a resume to that post. It then signs the
 * recruiter's number in again. The test opens the resume list from the fourth home tab, clicks the
 * applicant's row and checks the extras of the screen started for a result.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.valberix.mobile.android.v2modules.TalentAccount;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrResumeMangeAvtivityTest {

    private StubServer server;

    @Before
    public void aTalentAppliedToTheRecruitersPost() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000121", "1");
        String postId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do",
                ModuleData.params().add("postName", "Customs Broker"))).get("id");
        // The resume is delivered while the talent account is the current one.
        HrSide.talent(server, "13900000122", "userName", "Wu Jing");
        ModuleData.post("/mobile/mod200/recruit/deliverResume.do", ModuleData.params().add("postIds", postId));
        // The recruiter's number is signed in again, so the home built next opens as the
        // recruiter.
        TalentAccount.login("13900000121");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void receivedResumesAreListedAndOpenTheApplicantsResume() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_4).performClick();
        // Runs the work the tab click queued, so the resume-management row exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_resume_manage).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HrResumeMangeAvtivity.class.getName(), open.getComponent().getClassName());

        HrResumeMangeAvtivity resumes = Robolectric.buildActivity(HrResumeMangeAvtivity.class, open).setup().get();
        // The list loads asynchronously. The applicant's name must appear before the list's views
        // are touched.
        Ui.waitForText(resumes, "Wu Jing");
        ListView list = ((PullToRefreshListView) resumes.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        // Position 1 is used both to get the row's view and as the click position, so the view and
        // the position the listener receives match.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The resume screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent resume = shadowOf(resumes).getNextStartedActivityForResult().intent;
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        // chanceId must be the id of the first recruit record, the one the delivery created.
        assertEquals(server.records("recruit").get(0).get("id"), resume.getStringExtra("chanceId"));
        assertEquals("Wu Jing", resume.getStringExtra("userName"));
    }
}
