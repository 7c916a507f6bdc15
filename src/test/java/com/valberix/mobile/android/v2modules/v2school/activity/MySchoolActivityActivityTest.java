/*
 * Registers a logged-in account for one campus activity, using the endpoint the app posts to. It
 * then opens the my-activities list and checks that it shows only that activity's title. The stub
 * server is started fresh in setup and stopped after each test.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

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
public class MySchoolActivityActivityTest {
    private StubServer server;

    @Before
    public void registeredTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000315");
        // Posted directly rather than through a screen, so the list has exactly one registration,
        // for activity 700001, to show.
        ModuleData.post("/mobile/mod200/school/activity/regist.do", ModuleData.params().add("activityId", "700001"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myCampusActivitiesListTheOneTheTalentJoined() throws Exception {
        MySchoolActivityActivity mine = Robolectric.buildActivity(MySchoolActivityActivity.class).setup().get();
        // Waits for both the list view and at least one title row, since the list only fills after
        // the server answers; the exact one-title match follows.
        TestServer.waitFor(() -> mine.findViewById(R.id.swipe_pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) mine.findViewById(R.id.swipe_pull_refresh_list), "title").isEmpty());
        assertEquals("[Campus Job Fair]",
                TalentAccount.rows((PullToRefreshListView) mine.findViewById(R.id.swipe_pull_refresh_list), "title").toString());
    }
}
