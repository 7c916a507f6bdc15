package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentMyFriendActivityTest {

    @Test
    public void withNoFriendOnTheImServiceOnlyTheTeamsRowIsListedAndOpensTheTeams() throws Exception {
        TalentMyFriendActivity friends = Robolectric.buildActivity(TalentMyFriendActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) friends.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        assertEquals(TeamListActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
    }
}
