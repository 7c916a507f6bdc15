/*
 * Tests the talent's interview notice against a stub server. Setup has a recruiter save two posts
 * and invite the talent to an interview for the first one, then switches back to the talent and
 * restores the cached id and name. One test checks that the notice shows the first post's name in
 * the video box and hides the on-site box. The other follows the notice's link to the post detail.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentInterViewerInformActivityTest {

    private StubServer server;

    @Before
    public void aRecruiterInvitesTheTalentToAVideoInterview() throws Exception {
        server = StubServer.start(null);
        UserInfo talent = TalentAccount.register(server, "13900000091", "0");
        // Saves the talent's cached id and name from its registration; they are written back after
        // setUser at the end of setup.
        String tokenKey = BaseApplication.cachedUserId, tokenVal = BaseApplication.cachedUserName;
        BaseApplication.setUser(TalentAccount.register(server, "13900000092", "1"));
        // With two posts stored, the checks can tell the invited post, record 0, from the other
        // one.
        RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", Collections.singletonMap("postName", "Sales assistant"));
        RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", Collections.singletonMap("postName", "Night cashier"));
        Map<String, Object> invite = new HashMap<>();
        invite.put("userId", talent.getId());
        invite.put("postId", server.records("post").get(0).get("id"));
        // Sent as the recruiter, this creates the interview record that both tests open by id.
        RemoteRecordAdapter.post("/mobile/mod205/interview/iviewN4VIview.do", invite);
        BaseApplication.setUser(talent);
        BaseApplication.cachedUserId = tokenKey;
        BaseApplication.cachedUserName = tokenVal;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theNoticeShowsTheVideoInterviewsPostAndHidesTheOnSiteBox() throws Exception {
        // The notice gets only the interview id, so the post's name has to come from the server.
        Intent intent = new Intent().putExtra("videoIviewId", String.valueOf(server.records("iview").get(0).get("id")));
        TalentInterViewerInformActivity notice = Robolectric.buildActivity(TalentInterViewerInformActivity.class, intent).setup().get();
        final TextView post = (TextView) notice.findViewById(R.id.text_post_name_video);
        // The post name is filled in asynchronously, so polling for non-empty text puts the checks
        // after loading.
        TestServer.waitFor(() -> post.getText().length() > 0);

        assertEquals("Sales assistant", post.getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.fl_video_interviewer).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.fl_no_video_interviewer).getVisibility());
    }

    /** The notice is opened with the interview's id alone, so the post detail it opens is asked for an empty postId. */
    @Test
    public void thePostDetailOpenedFromTheNoticeShowsNoOtherPost() throws Exception {
        Intent intent = new Intent().putExtra("videoIviewId", String.valueOf(server.records("iview").get(0).get("id")));
        TalentInterViewerInformActivity notice = Robolectric.buildActivity(TalentInterViewerInformActivity.class, intent).setup().get();
        notice.findViewById(R.id.text_see_resume_detail).performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(notice).getNextStartedActivity();
        HrPostDetailActivity detail = Robolectric.buildActivity(HrPostDetailActivity.class, opened).setup().get();
        // Waits for the detail's bottom bar to become visible as the sign that its load has
        // finished, because an empty postId leaves no name to wait for.
        TestServer.waitFor(() -> detail.findViewById(R.id.ll_post_bottom).getVisibility() == View.VISIBLE);

        assertEquals("", opened.getStringExtra("postId"));
        // With an empty postId the detail shows an empty name rather than either of the two stored
        // posts.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_post_name)).getText().toString());
    }
}
