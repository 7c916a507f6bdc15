/*
 * Tests the campus hub's activity tab, each test with its own stub server. Logged out, the list
 * shows the one seeded activity, and tapping a row starts the detail page with that activity's id.
 * With a logged-in talent, tapping a row's like counter records one like and raises that row's
 * count from 0 to 1.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolIndexActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCampusHubListsTheActivitiesAndOpensOne() throws Exception {
        SchoolIndexActivity hub = Robolectric.buildActivity(SchoolIndexActivity.class).setup().get();
        // The list fills asynchronously, so the wait requires at least one title before any rows
        // are read.
        TestServer.waitFor(() -> hub.findViewById(R.id.pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) hub.findViewById(R.id.pull_refresh_list), "title").isEmpty());
        PullToRefreshListView list = (PullToRefreshListView) hub.findViewById(R.id.pull_refresh_list);
        // A one-element list shows that the seed yields exactly this activity, with no duplicates.
        assertEquals("[Campus Job Fair]", TalentAccount.rows(list, "title").toString());

        ((ListView) list.getRefreshableView()).performItemClick(null, 1, 1);
        // Position 1 skips the pull-to-refresh header and so selects the first activity.
        Intent detail = TalentAccount.nextStarted(hub);
        assertEquals(SchoolActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700001", detail.getStringExtra("activityId"));
    }

    @Test
    public void aLikeOnAnActivityRowRaisesTheRowsCount() throws Exception {
        // Liking acts as a signed-in user, unlike the listing test, which runs logged out.
        TalentAccount.loggedInWithResume(server, "13800000316");
        SchoolIndexActivity hub = Robolectric.buildActivity(SchoolIndexActivity.class).setup().get();
        TestServer.waitFor(() -> hub.findViewById(R.id.tv_praise) != null
                && "0".equals(((TextView) hub.findViewById(R.id.tv_praise)).getText().toString()));
        PullToRefreshListView list = (PullToRefreshListView) hub.findViewById(R.id.pull_refresh_list);
        // findViewById returns the first match, which here is the like counter of the only row.
        TextView praise = (TextView) list.findViewById(R.id.tv_praise);
        assertEquals("0", praise.getText().toString());

        praise.performClick();
        // Both the server record and the label are awaited, since either could change before the
        // other.
        TestServer.waitFor(() -> server.records("activityPraise").size() == 1 && "1".equals(praise.getText().toString()));

        assertEquals("700001", server.records("activityPraise").get(0).get("activityId"));
        assertEquals("1", praise.getText().toString());
        // Checks that the adapter's row data holds the new count as well as the label.
        assertEquals("[1]", TalentAccount.rows(list, "praiseNum").toString());
    }
}
