/*
 * Checks that picking a post from the recruiter's post list hands it back to the caller. Setup
 * registers a recruiter and saves one post; the test clicks the post row and reads the result the
 * activity set.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrforResumeIntentionActivityTest {

    private StubServer server;

    @Before
    public void registerRecruiterWithAPost() throws Exception {
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000042", "1"));
        RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", Collections.singletonMap("postName", "Android engineer"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRecruiterPicksThePostTalentsAreRecommendedFor() throws Exception {
        HrforResumeIntentionActivity pick = Robolectric.buildActivity(HrforResumeIntentionActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) pick.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A count of 2 is the header row plus the one saved post, so position 1 is the post.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // A clicked row should set result code 101 and put the post's id and name in the result
        // intent; both are matched against the saved record.
        list.performItemClick(row, 1, 1);

        assertEquals(101, shadowOf(pick).getResultCode());
        assertEquals(server.records("post").get(0).get("id"), shadowOf(pick).getResultIntent().getStringExtra("postId"));
        assertEquals("Android engineer", shadowOf(pick).getResultIntent().getStringExtra("postName"));
    }
}
