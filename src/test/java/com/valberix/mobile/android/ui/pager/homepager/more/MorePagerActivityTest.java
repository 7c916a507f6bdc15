/*
 * Robolectric tests of the more page, built straight from intents and run against a StubServer
 * seeded from two JSON files. Two tests wait for listed texts and check what is shown, or which
 * web page a tap starts. The third starts TestServer, watches the first request and the loading
 * dialog, then sets app.server to the stub server's base URL.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MorePagerActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theRecommendationsListShowsTheSpecials() throws Exception {
        Intent more = new Intent(RuntimeEnvironment.getApplication(), MorePagerActivity.class).putExtra("title", "Recommended");
        MorePagerActivity page = Robolectric.buildActivity(MorePagerActivity.class, more).setup().get();
        String shown = Ui.waitForText(page, "Graduates week");
        // The shown texts go into the assertion message, so a failure prints what the page held.
        assertTrue(shown, shown.contains("Jobs for this year's graduates") && shown.contains("Recommended"));
    }

    @Test
    public void anActivityOpensItsPageUnderItsShareTitle() throws Exception {
        Intent more = new Intent(RuntimeEnvironment.getApplication(), MorePagerActivity.class).putExtra("type", 1);
        MorePagerActivity page = Robolectric.buildActivity(MorePagerActivity.class, more).setup().get();
        Ui.waitForText(page, "Two weeks with three hiring managers");
        // Tapping the listed item starts a web screen; its url and title extras are read from the
        // application's started-activity queue.
        Ui.click(page, "Spring Elite Camp");

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://activity.test/700002", web.getStringExtra("web_url"));
        assertEquals("Two weeks with three hiring managers", web.getStringExtra("web_title"));
    }

    @Test
    public void aFailedRecommendationsLoadTakesDownTheLoadingDialog() throws Exception {
        // The network drops the request.
        TestServer.start();
        Intent more = new Intent(RuntimeEnvironment.getApplication(), MorePagerActivity.class);
        Robolectric.buildActivity(MorePagerActivity.class, more).setup().get();
        // Read right after setup, the latest dialog is the loading dialog of the first load.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for both a recorded request and the dialog's dismissal, so the failure path has
        // run before the checks.
        TestServer.waitFor(() -> !TestServer.requests.isEmpty() && !loading.isShowing());
        // Sets app.server to the stub's base URL so the other tests in this class reach the stub
        // server.
        System.setProperty("app.server", server.baseUrl());

        assertEquals("/asite/recom/special/listx.do", TestServer.requests.get(0).path);
        assertFalse(loading.isShowing());
    }
}
