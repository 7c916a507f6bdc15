/*
 * Checks that the talent square shows dynamics posted by two different talents, newest first. Each
 * test gets a fresh stub server seeded from a JSON file. Two accounts in turn each publish one
 * dynamic, and only then is the activity built and its list loaded.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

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
public class TalentSquareMainActivityTest {
    private StubServer server;

    @Before
    public void twoTalentsPosted() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // Each publish goes out as the account logged in just before it, so the two posts belong
        // to two talents, and the second one is the newer.
        TalentAccount.loggedInWithResume(server, "13800000341");
        ModuleData.post("/mobile/mod200/school/dynamic/publish.do", ModuleData.params().add("dynamicContent", "Open day on Friday"));
        TalentAccount.loggedInWithResume(server, "13800000342");
        ModuleData.post("/mobile/mod200/school/dynamic/publish.do", ModuleData.params().add("dynamicContent", "Hiring season"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSquareListsEveryTalentsPostNewestFirst() throws Exception {
        TalentSquareMainActivity square = Robolectric.buildActivity(TalentSquareMainActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) square.findViewById(R.id.pull_refresh_list);
        // Waits for both rows to load; the expected order, second post before first, is what shows
        // the newest-first sort.
        TestServer.waitFor(() -> TalentAccount.rows(list, "dynamicContent").size() == 2);
        assertEquals("[Hiring season, Open day on Friday]", TalentAccount.rows(list, "dynamicContent").toString());
    }
}
