/*
 * Checks the recruiter home with one seeded talent and a logged-in recruiter. The talent's name
 * must appear on the home, and tapping the more link must start the talent-pick screen for a
 * result.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrPickTalentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrLoginedHomeActivityTest {

    private StubServer server;

    @Before
    public void aTalentAndARecruiter() throws Exception {
        // Seeded backend, then a talent and a recruiter added for this test.
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.talent(server, "13900000051", "userName", "Zhao Lei");
        HrSide.login(server, "13900000052", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHomeShowsTheHotTalentsAndMoreOpensTheTalentSearch() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        // Waits until the talent's name appears anywhere on the home, which shows the hot talents
        // have loaded.
        Ui.waitForText(home, "Zhao Lei");
        home.findViewById(R.id.ll_more).performClick();
        // Only the started intent's class is checked; the pick screen itself is never built.
        assertEquals(HrPickTalentActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
