/*
 * Checks how SplashActivity routes on launch and how it keeps its base data. Each test starts a
 * StubServer seeded from seed.json and builds the splash twice in the same app process, so the
 * preferences written by the first launch, the isFirst flag and the stored base data, decide what
 * the second launch does. The routed helper alternates virtual looper time with short real sleeps
 * until the splash starts a screen, which gives background loads time to answer.
 */
package com.valberix.mobile.android.modules.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunchLoadsBaseDataAndShowsTheGuideThenTheGuestHome() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        routed(first);
        // The first launch opens the guide, stores base data locally and sets isFirst to false.
        assertEquals(UserGuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new CopyOfBaseDataBpo(first).hasLocalData());
        assertFalse((Boolean) PreferenceUtils.get(first, "isFirst", true));

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        routed(second);
        Intent next = shadowOf(second).getNextStartedActivity();
        // With isFirst already false, the second launch goes to the guest home instead of the
        // guide.
        assertEquals(TalentNoLoginHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedBaseDataLoadKeepsTheDataStoredBefore() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        routed(first);
        // The base data stored by the first launch, kept for comparison after a failed reload.
        String stored = (String) PreferenceUtils.get(first, "_base_data_store_key", "");
        TestServer.start();
        TestServer.answers.add("{\"success\":false,\"msg\":\"server busy\"}");
        try {
            SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
            routed(second);

            // The second launch asks for base data exactly once, and the refusing answer leaves
            // the stored value unchanged.
            assertEquals(1, TestServer.requests.size());
            assertEquals(stored, PreferenceUtils.get(second, "_base_data_store_key", ""));
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
    }

    /** Lets the base data load and the splash's one-second delay pass until it starts a screen. */
    private static void routed(SplashActivity splash) throws InterruptedException {
        // At most 100 rounds: each advances the looper by 200 ms of virtual time and sleeps 20 ms
        // of real time so worker threads can post results, giving up to 20 virtual and about 2
        // real seconds; the loop ends silently if nothing starts.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
