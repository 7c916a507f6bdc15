/*
 * Checks the talent's saved-jobs screen against a stub server. Setup logs in a talent with a
 * resume and saves post 900101 through the collect endpoint, so each test opens the screen with
 * that saved job. One test reads the listed post names. The other opens the saved job's detail,
 * then deletes it through the hosting fragment and waits until the server's postCollect records
 * are gone.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyStoreFragment;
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
        // The collect call below runs as whoever is logged in, so this login must come first.
        TalentAccount.loggedInWithResume(server, "13800000313");
        ModuleData.post("/mobile/mod105/post/collectPost.do", ModuleData.params().add("postId", "900101"));
    }

    @After
    public void stopServer() {
        // Setup starts a fresh server for every test, so each one is stopped here.
        server.stop();
    }

    @Test
    public void theSavedJobsListShowsTheJobTheTalentSaved() throws Exception {
        TalentMyStoreActivity store = Robolectric.buildActivity(TalentMyStoreActivity.class).setup().get();
        // The list fills in from an asynchronous request, so the wait covers both the view being
        // present and at least one post name being loaded.
        TestServer.waitFor(() -> store.findViewById(R.id.swipe_pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) store.findViewById(R.id.swipe_pull_refresh_list), "postName").isEmpty());
        assertEquals("[Warehouse Supervisor]",
                TalentAccount.rows((PullToRefreshListView) store.findViewById(R.id.swipe_pull_refresh_list), "postName").toString());
    }

    @Test
    public void aSavedJobOpensAsItsPostAndDeletingItUnsavesIt() throws Exception {
        TalentMyStoreActivity store = Robolectric.buildActivity(TalentMyStoreActivity.class).setup().get();
        TestServer.waitFor(() -> store.findViewById(R.id.swipe_pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) store.findViewById(R.id.swipe_pull_refresh_list), "postName").isEmpty());
        ((ListView) ((PullToRefreshListView) store.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView()).performItemClick(null, 1, 1);
        // Position 1 picks the single saved job, since the list's click positions run one ahead of
        // its data rows.
        Intent detail = TalentAccount.nextStarted(store);
        assertEquals(HrPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900101", detail.getStringExtra("postId"));

        // The deletion is driven on the fragment that holds the list. Its onItemDelete takes the
        // 0-based data index, unlike the click position above.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalentMyStoreFragment) {
                ((TalentMyStoreFragment) f).onItemDelete(0);
            }
        }
        TestServer.waitFor(() -> server.records("postCollect").isEmpty());
        assertTrue(server.records("postCollect").isEmpty());
    }
}
