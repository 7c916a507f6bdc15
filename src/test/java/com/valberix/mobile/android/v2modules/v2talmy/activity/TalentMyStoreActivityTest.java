package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyStoreActivityTest {
    private StubServer server;

    @Before
    public void talentWithASavedJob() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000313");
        ModuleData.post("/mobile/mod105/post/collectPost.do", ModuleData.params().add("postId", "900101"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSavedJobsListShowsTheJobTheTalentSaved() throws Exception {
        TalentMyStoreActivity store = Robolectric.buildActivity(TalentMyStoreActivity.class).setup().get();
        TestServer.waitFor(() -> store.findViewById(R.id.swipe_pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) store.findViewById(R.id.swipe_pull_refresh_list), "postName").isEmpty());
        assertEquals("[Warehouse Supervisor]",
                TalentAccount.rows((PullToRefreshListView) store.findViewById(R.id.swipe_pull_refresh_list), "postName").toString());
    }
}
