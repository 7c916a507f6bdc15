/*
 * Checks the recruiter's nearby-resumes screen. Setup creates two talents, one close to the
 * recruiter's position and one far from it, then logs in as the recruiter. Only the close talent
 * may be listed, with its distance and education shown. A tap on that row must start the resume
 * detail screen with the ids of the stored resume.
 */
package com.valberix.mobile.android.v3modules.hrnearbyresume.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrNearbyResumeActivityTest {

    private StubServer server;

    @Before
    public void aTalentAndARecruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.talent(server, "13900000211", "userName", "Wu Tao", "eduBackground", "06", "positionlat", "30.27", "positionlng", "120.15");
        // This talent is placed over a thousand kilometres away, so it must stay out of the list.
        HrSide.talent(server, "13900000213", "userName", "Far Away", "positionlat", "39.9", "positionlng", "116.4");
        // The recruiter sits 0.01 degrees of latitude north of Wu Tao: 0.01 × about 111.2 km per
        // degree ≈ 1.11 km, which the list shows as 1.1km.
        BaseApplication.setLatitude(30.28);
        BaseApplication.setLongitude(120.15);
        // The recruiter logs in after both talents are made, so the screen below runs as this
        // account.
        HrSide.login(server, "13900000212", "1");
    }

    @After
    public void stopServer() {
        server.stop();
        // The position lives in static application state, so it is zeroed to keep it from leaking
        // into later tests.
        BaseApplication.setLatitude(0);
        BaseApplication.setLongitude(0);
    }

    @Test
    public void theNearbyResumesAreListedAndOneOpensTheResume() throws Exception {
        HrNearbyResumeActivity nearby = Robolectric.buildActivity(HrNearbyResumeActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) nearby.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "userName").isEmpty());
        assertEquals("[Wu Tao]", TalentAccount.rows(list, "userName").toString());
        assertEquals("1.1km", TalentAccount.rows(list, "distance").get(0));

        ListView rows = (ListView) list.getRefreshableView();
        assertTrue(Ui.texts(rows.getAdapter().getView(1, null, rows)).startsWith("Wu Tao\n本科")); // the education by name
        // Position 1 is Wu Tao's row, the same view whose texts were checked above.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent resume = TalentAccount.nextStarted(nearby);
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(server.records("resume").get(0).get("id"), resume.getStringExtra("resumeId"));
        assertEquals(server.records("resume").get(0).get("userId"), resume.getStringExtra("talId"));
    }
}
