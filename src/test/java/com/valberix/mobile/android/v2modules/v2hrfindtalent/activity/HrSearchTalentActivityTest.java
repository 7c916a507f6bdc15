/*
 * Checks the recruiter's talent search. Two talents who differ only in expected post are seeded
 * along with a logged-in recruiter, and one word is submitted to the search screen. The result
 * list is built from the started intent and must hold just the matching talent.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrSearchTalentActivityTest {

    /**
     * Stub backend started from the seed file before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void twoTalentsAndARecruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // The talents differ only in expectPost, so the search word matches one of them.
        HrSide.talent(server, "13900000141", "userName", "Zhao Lei", "expectPost", "Forklift Driver");
        HrSide.talent(server, "13900000142", "userName", "Qian Yu", "expectPost", "Accountant");
        HrSide.login(server, "13900000143", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchedWordsListTheMatchingTalentsOnly() throws Exception {
        HrSearchTalentActivity search = Robolectric.buildActivity(HrSearchTalentActivity.class).setup().get();
        // The search is submitted by calling onQueryTextSubmit directly with null as the first
        // argument, skipping the typing UI.
        search.onQueryTextSubmit(null, "Forklift");
        Intent results = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(HrPickTalentActivity.class.getName(), results.getComponent().getClassName());

        HrPickTalentActivity pick = Robolectric.buildActivity(HrPickTalentActivity.class, results).setup().get();
        final ListView list = ((PullToRefreshListView) pick.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A count of 2 is one leading row plus the single match.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The match sits at position 1, after the leading row.
        assertEquals("Zhao Lei", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_title)).getText().toString());
    }
}
