/*
 * Checks the recruiter's resume manager against seeded data plus records made in setup. In setup a
 * recruiter saves a post, a talent delivers a resume to it, and the recruiter logs back in. One
 * test lists the resume and applies a filter that empties the list. The other has the talent save
 * basic info and the recruiter send a search-side video interview, then checks that the resume
 * appears as one row showing the education.
 */
package com.valberix.mobile.android.v3modules.v3hrmy.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.TalentAccount;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrResumeManagerActivityTest {

    private StubServer server;

    @Before
    public void aTalentAppliesForTheRecruitersPost() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000221", "1");
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Night Porter"));
        // The seed already holds posts, so the newest one, last in the store, is the post just
        // saved.
        String postId = (String) server.records("post").get(server.records("post").size() - 1).get("id");
        HrSide.talent(server, "13900000222", "userName", "Xu Lan");
        // Sent while the talent's session is current; the recruiter logs back in on the next line.
        ModuleData.post("/mobile/mod200/recruit/deliverResume.do", ModuleData.params().add("postIds", postId));
        TalentAccount.login("13900000221");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDeliveredResumeIsListedAndTheInvitedFilterLeavesItOut() throws Exception {
        HrResumeManagerActivity resumes = Robolectric.buildActivity(HrResumeManagerActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) resumes.findViewById(R.id.swipe_pull_refresh_list);
        // Rows load after the server answers, so the test waits for a non-empty list before
        // comparing.
        TestServer.waitFor(() -> !TalentAccount.rows(list, "userName").isEmpty());
        assertEquals("[Xu Lan]", TalentAccount.rows(list, "userName").toString());

        resumes.findViewById(R.id.tv_filter).performClick();
        AlertDialog filter = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Clicks the third item of the filter dialog; the delivered resume is expected to drop out
        // of that filter.
        org.robolectric.Shadows.shadowOf(filter).clickOnItem(2);
        TestServer.waitFor(() -> TalentAccount.rows(list, "userName").isEmpty());
        assertEquals("[]", TalentAccount.rows(list, "userName").toString());
    }

    /** The seeker's basic-info form (TalentBasicMessageFragment) keeps his education on his user record; the video
     *  interview invitation from the talent search sends no chanceId. */
    @Test
    public void anApplicantInvitedWithoutHisChanceIsListedOnceWithTheEducationHeGave() throws Exception {
        TalentAccount.login("13900000222");
        ModuleData.post("/mobile/mod200/user/saveBasicInfo.do", ModuleData.params().add("userName", "Xu Lan").add("userSex", "1")
                .add("birthYear", "1998").add("userMobile", "13900000222").add("eduBackground", "06").add("workYears", "02"));
        TalentAccount.login("13900000221");
        // The first recruit record, made by the delivery in setup, gives the post, talent and
        // resume ids for the invite.
        Map<String, Object> chance = server.records("recruit").get(0);
        ModuleData.post("/mobile/mod205/recruit/videoIview4Search.do", ModuleData.params().add("question1", "Why nights?")
                .add("postId", (String) chance.get("postId")).add("talUserId", (String) chance.get("userId"))
                .add("talResumeId", (String) chance.get("resumeId")).add("iviewEndTime", "1811808000000"));

        HrResumeManagerActivity resumes = Robolectric.buildActivity(HrResumeManagerActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) resumes.findViewById(R.id.swipe_pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "userName").isEmpty());
        // A single name shows that the invite did not add a second row for the same applicant.
        assertEquals("[Xu Lan]", TalentAccount.rows(list, "userName").toString());
        assertEquals("[本科]", TalentAccount.rows(list, "eduBackground").toString());
    }
}
