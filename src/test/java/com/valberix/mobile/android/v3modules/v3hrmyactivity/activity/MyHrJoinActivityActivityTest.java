/*
 * Registers a recruiter for a seeded fair and checks that the fair is listed once its tab in the
 * recruiter's activity list is chosen.
 */
package com.valberix.mobile.android.v3modules.v3hrmyactivity.activity;

import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyHrJoinActivityActivityTest {

    private StubServer server;

    @Before
    public void aRecruiterAtAFair() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000241", "1");
        // Activity 700003 comes from the seed data; its name is the one asserted in the test.
        ModuleData.post("/mobile/mod200/school/activity/regist.do", ModuleData.params().add("activityId", "700003"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRecruitersJoinedFairIsListedUnderItsTab() throws Exception {
        MyHrJoinActivityActivity mine = Robolectric.buildActivity(MyHrJoinActivityActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) mine.findViewById(R.id.pull_refresh_list);
        // The right-hand tab is selected before the wait, because the registered fair is expected
        // under that tab.
        mine.findViewById(R.id.tv_type_right).performClick();
        TestServer.waitFor(() -> !TalentAccount.rows(list, "activityName").isEmpty());
        assertEquals("[Spring Double-Select Fair]", TalentAccount.rows(list, "activityName").toString());
    }
}
