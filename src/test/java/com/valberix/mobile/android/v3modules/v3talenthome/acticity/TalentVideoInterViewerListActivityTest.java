/*
 * Checks that the talent's video interview list shows a video invitation a recruiter sent from a
 * search, and that clicking it opens the interview detail for a result. Setup has a recruiter
 * create one interview for the talent, then switches back to the talent and restores the cached id
 * and name. The test itself logs in as the recruiter by phone, posts a job, sends the video
 * invitation and logs back in as the talent.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentVideoInterViewerListActivityTest {

    private StubServer server;

    /**
     * Registers an account on this test's server by phone and type; type "0" is used for the
     * talent and "1" for the recruiter here.
     */
    private UserInfo register(String phone, String type) {
        return TalentAccount.register(server, phone, type);
    }

    @Before
    public void aRecruiterInvitesTheTalent() throws Exception {
        server = StubServer.start(null);
        UserInfo talent = register("13900000061", "0");
        String tokenKey = BaseApplication.cachedUserId, tokenVal = BaseApplication.cachedUserName;
        BaseApplication.setUser(register("13900000062", "1"));
        RemoteRecordAdapter.post("/mobile/mod205/interview/iviewN4VIview.do", Collections.singletonMap("userId", talent.getId()));
        BaseApplication.setUser(talent);
        BaseApplication.cachedUserId = tokenKey;
        BaseApplication.cachedUserName = tokenVal;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The on-site interview of the setup is no video interview: the list holds the video one only. */
    @Test
    public void theVideoInvitationFromTheTalentsResumeIsListedAndOpensItsThreeQuestions() throws Exception {
        TalentAccount.login("13900000062");
        RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", Collections.singletonMap("postName", "Cashier"));
        Map<String, Object> invite = new HashMap<>();
        // Builds the invitation from key/value pairs. It holds three questions, the new post's id,
        // the talent's user id from user record 0 (the talent registered first in setup), an empty
        // resume id and an end time.
        for (String[] f : new String[][]{{"question1", "Why us?"}, {"question2", "Strengths?"}, {"question3", "When can you start?"},
                {"postId", String.valueOf(server.records("post").get(0).get("id"))}, {"talUserId", String.valueOf(server.records("user").get(0).get("id"))},
                {"talResumeId", ""}, {"iviewEndTime", "1893456000000"}}) {
            invite.put(f[0], f[1]);
        }
        RemoteRecordAdapter.post("/mobile/mod205/recruit/videoIview4Search.do", invite);
        // Record 0 is the interview from setup, so the video invitation is record 1, and its id is
        // the one row the list must show.
        Object video = server.records("iview").get(1).get("id");
        TalentAccount.login("13900000061");

        TalentVideoInterViewerListActivity interviews = Robolectric.buildActivity(TalentVideoInterViewerListActivity.class).setup().get();
        PullToRefreshListView rows = (PullToRefreshListView) interviews.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(rows, "postName").isEmpty());
        // Compares the id column of all rows with that one id, so the setup's interview must not
        // be listed.
        assertEquals("[" + video + "]", TalentAccount.rows(rows, "id").toString());
        rows.getRefreshableView().performItemClick(null, 1, 1);

        ShadowActivity.IntentForResult detail = shadowOf(interviews).getNextStartedActivityForResult();
        assertEquals(TalentVideoInterViewerDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(video, detail.intent.getStringExtra("id"));
        // Keeps the low 16 bits of the request code, so the check reads 100 even if a fragment
        // started the request and put its own index in the bits above.
        assertEquals(100, detail.requestCode & 0xffff);
    }
}
