/*
 * Logs in through ScreenSession so the IM session exists, then opens the friend list. With no IM
 * friends, the list must hold only the teams row, and that row opens the team list.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyFriendActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        ScreenSession.stop(server);
    }

    /** After the IM login, with no friend on the IM service, only the teams row is listed. */
    @Test
    public void withNoFriendOnTheImServiceOnlyTheTeamsRowIsListedAndOpensTheTeams() throws Exception {
        server = ScreenSession.server();
        ScreenSession.login(server, "13900000521", "0");
        TalentMyFriendActivity friends = Robolectric.buildActivity(TalentMyFriendActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) friends.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Two entries are the pull-to-refresh header and the teams row; any friend row would raise
        // the count.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(friends.isFinishing());

        // Position 1 is the teams row, just after the header.
        list.performItemClick(null, 1, 1);
        assertEquals(TeamListActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
    }
}
