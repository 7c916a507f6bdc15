/*
 * Checks a recruiter's campus pages against a stub server: the training camp list, the campus fair
 * list, and the review entry on the camps page. Each list test waits for rows from the server,
 * checks the single seeded entry and taps it. It then checks which detail screen was started and
 * with which activityId. The last test holds the server's lock so the camps page cannot load, then
 * shows that the review entry starts nothing until the page has loaded.
 */
package com.valberix.mobile.android.v3modules.v3hrcampusrecruitment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CampusRecruitmentActivityTest {

    private StubServer server;

    @Before
    public void recruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000231", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRecruiterSeesTheTrainingCampsAndOpensOne() throws Exception {
        CampusRecruitmentActivity camps = Robolectric.buildActivity(CampusRecruitmentActivity.class).setup().get();
        ListView list = (ListView) camps.findViewById(R.id.lv_wrap_list);
        // The adapter is set only once the server answers, so the wait checks for the adapter and
        // for exactly one row.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Spring Elite Camp", DataUtils.getString(list.getAdapter().getItem(0), "activityName"));

        list.performItemClick(null, 0, 0);
        // The camp's detail screen must receive the camp's activityId.
        Intent detail = TalentAccount.nextStarted(camps);
        assertEquals(TalentgrowelitedetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700002", detail.getStringExtra("activityId"));
    }

    @Test
    public void theRecruiterSeesTheCampusFairsAndOpensOne() throws Exception {
        HrCampusDoubleSelectActivity fairs = Robolectric.buildActivity(HrCampusDoubleSelectActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) fairs.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "activityName").isEmpty());
        // The single seeded fair is the only row.
        assertEquals("[Spring Double-Select Fair]", TalentAccount.rows(list, "activityName").toString());

        ((ListView) list.getRefreshableView()).performItemClick(null, 1, 1);
        // Tapping position 1 opened the only fair, so data rows start one past the pull-to-refresh
        // list's header slot.
        Intent detail = TalentAccount.nextStarted(fairs);
        assertEquals(SchoolActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700003", detail.getStringExtra("activityId"));
    }

    /** The review entry tapped while the camps page is still loading does nothing yet, and works once it is loaded. */
    @Test
    public void theReviewTappedBeforeTheCampsPageIsLoadedWaitsForIt() throws Exception {
        CampusRecruitmentActivity camps;
        synchronized (server) { // the server answers nothing while this is held
            // The screen is built and tapped while its load requests cannot be answered.
            camps = Robolectric.buildActivity(CampusRecruitmentActivity.class).setup().get();
            camps.findViewById(R.id.hr_review_but_id).performClick();
            // Nothing is started while the page is unloaded.
            assertNull(shadowOf(camps).getNextStartedActivity());
        }
        // The camps' head is bound apart from their list: tapped until it is in.
        TestServer.waitFor(() -> {
            // The tap is repeated on each poll; peek leaves the started intent in the queue so it
            // can be taken and checked below.
            camps.findViewById(R.id.hr_review_but_id).performClick();
            return shadowOf(camps).peekNextStartedActivity() != null;
        });
        assertEquals(WebActivity.class.getName(), TalentAccount.nextStarted(camps).getComponent().getClassName());
    }
}
