/*
 * Drives the recruiter's list of posts that have video interviews, against a stub server. Setup
 * switches between a recruiter account and a talent account so that one interview is invited,
 * answered and then viewed from the recruiter side. The two private helpers take and restore a
 * snapshot of the application's cached user fields, because registering a second account replaces
 * the session the recruiter needs. The test opens the list, checks the post's pending count, then
 * clicks the post and expects the candidates screen to be requested with the post id.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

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
public class HrVideoInterViewerListActivityTest {

    private StubServer server;
    /**
     * Id of the saved post, read in setup and later compared with the extra passed to the
     * candidates screen.
     */
    private String postId;

    /** Registers a user and answers his session (token pair and user), the one in force after. */
    private Object[] register(String phone, String type) {
        UserInfo user = TalentAccount.register(server, phone, type);
        BaseApplication.setUser(user);
        // The cached fields are read after setUser, so the snapshot belongs to the user just made
        // current.
        return new Object[] {BaseApplication.cachedUserId, BaseApplication.cachedUserName, user};
    }

    /**
     * Puts a snapshot from register back into the same three slots; the casts rely on register's
     * element order of id, name, then user.
     */
    private static void use(Object[] session) {
        BaseApplication.cachedUserId = (String) session[0];
        BaseApplication.cachedUserName = (String) session[1];
        BaseApplication.setUser((UserInfo) session[2]);
    }

    @Before
    public void aTalentAnswersTheRecruitersVideoInterview() throws Exception {
        server = StubServer.start(null);
        Object[] hr = register("13900000101", "1");
        RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", Collections.singletonMap("postName", "Store manager"));
        // The first post record is taken as the post just saved, and it is read before the talent
        // is registered.
        postId = (String) server.records("post").get(0).get("id");
        Object[] talent = register("13900000102", "0");
        // Registering the talent made that account current, so the recruiter's session is restored
        // before the invite is sent.
        use(hr);
        Map<String, Object> invite = new HashMap<>();
        invite.put("userId", ((UserInfo) talent[2]).getId());
        invite.put("postId", postId);
        RemoteRecordAdapter.post("/mobile/mod205/interview/iviewN4VIview.do", invite);
        use(talent);
        // The talent answers the first interview record, which is the invite sent just above.
        RemoteRecordAdapter.post("/mobile/mod205/interview/submitVideoIview.do",
                Collections.singletonMap("id", server.records("iview").get(0).get("id")));
        // Setup ends on the recruiter so that the activity loads that account's posts.
        use(hr);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePostWithAnAnsweredInterviewIsListedAndOpensItsCandidates() throws Exception {
        HrVideoInterViewerListActivity posts = Robolectric.buildActivity(HrVideoInterViewerListActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) posts.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A count of 2 is the pull-to-refresh header row plus the one post, so the post sits at
        // position 1.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView count = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_post_info);
        assertEquals("待查看: 1", count.getText().toString());

        list.performItemClick(null, 1, 1);
        // The next activity started for a result should be the candidates screen, carrying the
        // post id.
        ShadowActivity.IntentForResult candidates = shadowOf(posts).getNextStartedActivityForResult();
        assertEquals(HrVideoInterviewerPostListActivity.class.getName(), candidates.intent.getComponent().getClassName());
        assertEquals(postId, candidates.intent.getStringExtra("postId"));
    }
}
