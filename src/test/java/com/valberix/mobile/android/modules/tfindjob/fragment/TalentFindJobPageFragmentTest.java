/*
 * Checks the talent home screen: its advert indicator shows one dot, and the first category tile
 * starts the category job list, which then shows one post. Each test uses a fresh stub server with
 * a registered, logged-in talent and stops it afterwards. The intent the tile starts is captured
 * from the home activity and used to build the list activity, because Robolectric records started
 * activities instead of launching them.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentFindJobNavActionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFindJobPageFragmentTest {

    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000069", "0");
        TalentAccount.login("13800000069");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aHomeTileListsTheJobsOfItsCategory() throws Exception {
        TalentMainActivity home = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        ViewGroup advertDots = (ViewGroup) home.findViewById(R.id.ll_focus_indicator_container);
        // The dot count is asserted only after it becomes positive, since the dots appear once the
        // adverts load.
        TestServer.waitFor(() -> advertDots.getChildCount() > 0);
        assertEquals(1, advertDots.getChildCount());
        home.findViewById(R.id.left_01).performClick();
        // The tile starts its screen for a result; the navName extra in that intent is checked
        // against the tile's category name.
        Intent tile = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("仓储物流", tile.getStringExtra("navName"));

        // Builds the job list screen from the captured intent, so it gets the same extras the tile
        // sent.
        TalentFindJobNavActionActivity jobs = Robolectric.buildActivity(TalentFindJobNavActionActivity.class, tile).setup().get();
        GridView list = ((PullToRefreshGridView) jobs.findViewById(R.id.pull_refresh_gird)).getRefreshableView();
        // Waits for at least one grid item before asserting there is exactly one.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Warehouse Supervisor", ((Map<?, ?>) list.getAdapter().getItem(0)).get("postName"));
    }
}
