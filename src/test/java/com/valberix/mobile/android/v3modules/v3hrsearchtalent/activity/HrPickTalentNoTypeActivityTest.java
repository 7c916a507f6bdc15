/*
 * Checks that the recruiter's full-time talent search lists a seeded talent and shows its three
 * filter labels. Setup seeds one talent with a known user name and then signs in a recruiter. The
 * test opens the search with its full-time extras, waits for rows from the server, and checks that
 * only that talent is listed.
 */
package com.valberix.mobile.android.v3modules.v3hrsearchtalent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.pager.ScreenSession;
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
public class HrPickTalentNoTypeActivityTest {

    private StubServer server;

    @Before
    public void aTalentAndARecruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // The talent is created before the recruiter signs in, so the search has exactly one known
        // row.
        HrSide.talent(server, "13900000201", "userName", "Zhou Ning");
        HrSide.login(server, "13900000202", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFullTimeSearchListsTheTalentsUnderThreeFilters() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), HrPickTalentNoTypeActivity.class)
                .putExtra("natureWork", "01").putExtra("title", "全职").putExtra("workNature", "全职");
        HrPickTalentNoTypeActivity search = Robolectric.buildActivity(HrPickTalentNoTypeActivity.class, intent).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "userName").isEmpty());

        assertEquals("[Zhou Ning]", TalentAccount.rows(list, "userName").toString());
        for (String filter : new String[] {"职位", "所在地", "经验"}) {
            // The filter's own label is passed as the failure message, so a failing check names
            // the missing label.
            assertNotNull(filter, ScreenSession.find(search.getWindow().getDecorView(), filter));
        }
    }
}
