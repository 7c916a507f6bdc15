/*
 * Tests the talent's delivery record list. In setup a recruiter saves a post, then a talent
 * creates a resume and delivers it to that post, each acting as the current user in turn. One test
 * checks the delivery row's state and that a filter drops the row. The other has the recruiter
 * invite that delivery to a video interview and checks that clicking the row opens the interview's
 * notice.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.TalentThrowRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentThrowRecordActivityTest {

    private StubServer server;

    /**
     * Registers the account and makes it the current user at once, so each request below goes out
     * as the account registered just before it.
     */
    private void register(String phone, String type) {
        BaseApplication.setUser(TalentAccount.register(server, phone, type));
    }

    @Before
    public void theTalentAppliesForARecruitersPost() throws Exception {
        server = StubServer.start(null);
        register("13900000081", "1");
        RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", Collections.singletonMap("postName", "Sales assistant"));
        register("13900000082", "0");
        // Creates the talent's resume; the delivery record below carries a resumeId that the
        // second test reads.
        RemoteRecordAdapter.post("/mobile/mod105/resume/initResume.do", Collections.singletonMap("userName", "Lin"));
        RemoteRecordAdapter.post("/mobile/mod200/recruit/deliverResume.do",
                Collections.singletonMap("postIds", server.records("post").get(0).get("id")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDeliveryIsListedWithItsStateAndTheNotSuitableFilterLeavesItOut() throws Exception {
        TalentThrowRecordActivity records = Robolectric.buildActivity(TalentThrowRecordActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The adapter's count runs one above the number of deliveries: 2 here means the one
        // delivery, and 1 after filtering means none.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView state = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_post_info);
        // Row 1 is the delivery, and its info text must end with the state label "待处理".
        assertEquals(true, state.getText().toString().endsWith("待处理"));

        // Drives the filter through the last fragment the manager holds, calling its callback with
        // true and 3. The count dropping to 1 below is what shows that this choice leaves the
        // delivery out.
        List<Fragment> fragments = records.getSupportFragmentManager().getFragments();
        ((TalentThrowRecordFragment) fragments.get(fragments.size() - 1)).actCallback(true, 3);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aDeliveryInvitedToAVideoInterviewOpensThatInterviewsNotice() throws Exception {
        // Logs in as the recruiter by phone so the invitation is sent by the account that saved
        // the post.
        TalentAccount.login("13900000081");
        Map<String, Object> invite = new HashMap<>();
        Map<String, Object> delivery = server.records("recruit").get(0);
        // Copies the delivery's id, post id, user id and resume id from the stored record, and
        // adds three questions and an end time.
        for (String[] f : new String[][]{{"hrChanceId", String.valueOf(delivery.get("id"))}, {"question1", "Why us?"}, {"question2", "Strengths?"},
                {"question3", "When can you start?"}, {"postId", String.valueOf(delivery.get("postId"))}, {"talUserId", String.valueOf(delivery.get("userId"))},
                {"talResumeId", String.valueOf(delivery.get("resumeId"))}, {"iviewEndTime", "1893456000000"}}) {
            invite.put(f[0], f[1]);
        }
        RemoteRecordAdapter.post("/mobile/mod205/recruit/videoIview4Deliver.do", invite);
        // Logs back in as the talent before opening the list, so the list shows the talent's
        // deliveries.
        TalentAccount.login("13900000082");

        TalentThrowRecordActivity records = Robolectric.buildActivity(TalentThrowRecordActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        Intent notice = TalentAccount.nextStarted(records);
        assertEquals(TalentInterViewerInformActivity.class.getName(), notice.getComponent().getClassName());
        // The notice must open for the interview that this invitation created, which is the only
        // interview record.
        assertEquals(server.records("iview").get(0).get("id"), notice.getStringExtra("videoIviewId"));
    }
}
