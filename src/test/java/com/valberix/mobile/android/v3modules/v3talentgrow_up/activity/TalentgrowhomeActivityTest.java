/*
 * Checks two talent growth list screens on the seeded stub server, with a logged-in talent who has
 * a résumé. The training-camp home lists its one camp and opens that camp's detail. Its review
 * button starts nothing when the camp head failed to load. The campus event list opens an event's
 * registration page.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentgrowhomeActivityTest {

    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        // Each test starts the server from the base seed and logs in a talent who has a résumé.
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13900000161");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTrainingCampsAreListedAndOneOpensItsDetail() throws Exception {
        TalentgrowhomeActivity camps = Robolectric.buildActivity(TalentgrowhomeActivity.class).setup().get();
        ListView list = (ListView) camps.findViewById(R.id.lv_wrap_list);
        // lv_wrap_list is a plain ListView with no header, so a count of 1 is the one seeded camp,
        // at position 0.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Spring Elite Camp", DataUtils.getString(list.getAdapter().getItem(0), "activityName"));

        list.performItemClick(null, 0, 0);
        // TalentAccount.nextStarted gives the intent the tap started; 700002 is the seeded camp's
        // id.
        Intent detail = TalentAccount.nextStarted(camps);
        assertEquals(TalentgrowelitedetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700002", detail.getStringExtra("activityId"));
    }

    @Test
    public void theReviewTappedWhenTheCampHeadCouldNotLoadOpensNothing() throws Exception {
        // Points the app at a local port with nothing expected to listen, so this screen's
        // requests fail. The finally block puts the stub server's address back for the rest of the
        // run.
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            TalentgrowhomeActivity camps = Robolectric.buildActivity(TalentgrowhomeActivity.class).setup().get();
            // Waits for the latest dialog, the loading one, to close after the failed request.
            TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // With no camp head loaded, the review button must start no activity.
            camps.findViewById(R.id.grow_review_but_id).performClick();
            assertNull(shadowOf(camps).getNextStartedActivity());
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
    }

    @Test
    public void theCampusRecruitmentEventsAreListedAndOneOpensForRegistration() throws Exception {
        TanlentHdHomeActivity events = Robolectric.buildActivity(TanlentHdHomeActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) events.findViewById(R.id.pull_refresh_list);
        // Waits for at least one row. The list's header takes position 0, so the first event is
        // tapped at position 1.
        TestServer.waitFor(() -> !TalentAccount.rows(list, "activityName").isEmpty());
        assertEquals("[Spring Double-Select Fair]", TalentAccount.rows(list, "activityName").toString());

        ((ListView) list.getRefreshableView()).performItemClick(null, 1, 1);
        Intent detail = TalentAccount.nextStarted(events);
        assertEquals(SchoolActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700003", detail.getStringExtra("activityId"));
    }
}
