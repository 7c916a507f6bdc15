/*
 * Checks that tapping the company name on the recruiter's fourth home tab opens the company
 * homepage, and that the homepage shows the company saved in setup. The home is built, the tab is
 * clicked and the looper idled. The test waits for the company id before tapping the name, then
 * builds the started homepage activity from its intent.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrHomePageActivityTest {

    private StubServer server;

    @Before
    public void aRecruiterWithACompany() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000131", "1");
        ModuleData.post("/mobile/mod200/entp/saveEntpInfo.do", ModuleData.params().add("entName", "Berth Seven"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMeTabOpensTheCompanyHomepage() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_4).performClick();
        // Runs the work the tab click queued on the main looper, so the tab's views exist before
        // the wait.
        shadowOf(Looper.getMainLooper()).idle();
        // The name row is tapped only after the home holds an entpId parameter. Tapping earlier
        // would start the homepage before the company is known.
        TestServer.waitFor(() -> home.getParamString("entpId") != null);
        home.findViewById(R.id.tv_entp_name).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HrHomePageActivity.class.getName(), open.getComponent().getClassName());
        // The homepage loads asynchronously. Waiting for the name saved in setup proves it fetched
        // that company.
        Ui.waitForText(Robolectric.buildActivity(HrHomePageActivity.class, open).setup().get(), "Berth Seven");
    }
}
