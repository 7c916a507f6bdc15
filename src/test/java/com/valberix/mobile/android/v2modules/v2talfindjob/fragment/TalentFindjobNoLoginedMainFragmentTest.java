/*
 * Checks the area filter of the guest job tab. With no one logged in, the tab lists the three
 * seeded posts. Picking a province and then a city leaves the two posts in that city, in the order
 * the list shows them. The stub server is started inside the test and stopped after it, since
 * there is no setup method.
 */
package com.valberix.mobile.android.v2modules.v2talfindjob.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFindjobNoLoginedMainFragmentTest {
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aGuestNarrowsTheJobsToTheCityHePicks() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData(); // as the splash does
        TalentNoLoginHomeActivity home = Robolectric.buildActivity(TalentNoLoginHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_2).performClick();
        // Flushes the main looper, so the tab switch finishes before the list is fetched by id.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
        // Three is the unfiltered guest count, and the filter is only applied once it has been
        // reached.
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() == 3);

        home.findViewById(R.id.ll_experience).performClick();
        // The area drop-down holds one ListView per column: index 0 for the province and index 1
        // for its cities.
        LinearLayout columns = (LinearLayout) shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView();
        ((ListView) columns.getChildAt(0)).performItemClick(null, 3, 3); // 浙江
        ((ListView) columns.getChildAt(1)).performItemClick(null, 0, 0); // 杭州 (330100)
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() == 2);
        // Compared as an ordered list, so the order of the two remaining posts matters, unlike the
        // contains checks in the logged-in filter tests.
        assertEquals(Arrays.asList("UI Design Intern", "Android Developer"), TalentAccount.rows(list, "postName"));
    }
}
