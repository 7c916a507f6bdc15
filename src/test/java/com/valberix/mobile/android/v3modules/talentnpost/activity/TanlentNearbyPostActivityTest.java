/*
 * Checks the talent's nearby-posts screen. A registered talent adds a post called Pier Porter at a
 * known position, and the device position is set afterwards. The screen must list the seeded
 * Android Developer post and Pier Porter nearest first, showing the row's company and distance. A
 * tap on the Android Developer row must start the post detail screen for post 900102.
 */
package com.valberix.mobile.android.v3modules.talentnpost.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TanlentNearbyPostActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
        // The position is static application state set inside the test, so teardown zeroes it for
        // later tests.
        BaseApplication.setLatitude(0);
        BaseApplication.setLongitude(0);
    }

    /** The posts placed within reach of the seeker's fix, nearest first, each row with its distance. */
    @Test
    public void theNearbyPostsAreListedAndOneOpensItsDetail() throws Exception {
        TalentAccount.register(server, "13900000071", "1");
        TalentAccount.login("13900000071");
        ModuleData.post("/mobile/mod106/post/savePost.do", ModuleData.params().add("postName", "Pier Porter")
                .add("positionlat", "30.29").add("positionlng", "120.17"));
        // Pier Porter lies 0.02° north and east of this point. At this latitude that is about 2.22
        // km north and 1.92 km east, roughly 2.9 km in all, so it sorts after the 0.7km Android
        // Developer row.
        BaseApplication.setLatitude(30.27);
        BaseApplication.setLongitude(120.15);
        TanlentNearbyPostActivity nearby = Robolectric.buildActivity(TanlentNearbyPostActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) nearby.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "postName").isEmpty());

        assertEquals("[Android Developer, Pier Porter]", TalentAccount.rows(list, "postName").toString());
        // The row is found by name, and its adapter position is one higher than its index in
        // rows().
        int row = TalentAccount.rows(list, "postName").indexOf("Android Developer");
        ListView rows = (ListView) list.getRefreshableView();
        // The expected text puts each line on its own row and places the distance after the
        // company name, separated by two spaces.
        assertEquals("Android Developer\nBright Pixel Software Ltd.  0.7km\n", Ui.texts(rows.getAdapter().getView(row + 1, null, rows)));
        rows.performItemClick(rows.getAdapter().getView(row + 1, null, rows), row + 1, row + 1);
        Intent detail = TalentAccount.nextStarted(nearby);
        assertEquals(HrPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900102", detail.getStringExtra("postId"));
    }
}
