/*
 * Seeds a logged-in talent with one elite-camp application and two activity registrations, one of
 * them a campus one. It then checks which appear under each tab of "my activities". The default
 * tab must list only the camp, and the right tab only the double-select fair, so the campus
 * registration shows in neither.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmyactivity.activity;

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
public class TanlentMySchoolActivityActivityTest {

    private StubServer server;

    @Before
    public void aTalentInACampAndAtAFair() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // Every ModuleData.post below goes out as this logged-in talent, so the login must come
        // first.
        TalentAccount.loggedInWithResume(server, "13900000181");
        ModuleData.post("/mobile/mod200/school/elite/apply.do", ModuleData.params().add("activityId", "700002").add("reason", "-"));
        ModuleData.post("/mobile/mod200/school/activity/regist.do", ModuleData.params().add("activityId", "700003"));
        ModuleData.post("/mobile/mod200/school/activity/regist.do", ModuleData.params().add("activityId", "700001")); // a campus one
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myActivitiesListTheCampsAndTheJoinedFairsByTab() throws Exception {
        TanlentMySchoolActivityActivity mine = Robolectric.buildActivity(TanlentMySchoolActivityActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) mine.findViewById(R.id.pull_refresh_list);
        // rows collects the activityName of each list row. The list fills asynchronously after
        // setup, hence the wait before asserting.
        TestServer.waitFor(() -> !TalentAccount.rows(list, "activityName").isEmpty());
        assertEquals("[Spring Elite Camp]", TalentAccount.rows(list, "activityName").toString());

        // After the tab switch the wait compares the whole list text rather than waiting for any
        // rows. A non-empty check would already pass while the first tab's camp row is still
        // shown.
        mine.findViewById(R.id.tv_type_right).performClick();
        TestServer.waitFor(() -> TalentAccount.rows(list, "activityName").toString().equals("[Spring Double-Select Fair]"));
        assertEquals("[Spring Double-Select Fair]", TalentAccount.rows(list, "activityName").toString());
    }
}
