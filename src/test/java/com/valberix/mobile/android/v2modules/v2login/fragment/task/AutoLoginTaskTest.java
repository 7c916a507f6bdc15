/*
 * Checks what the splash screen does at launch when preferences hold a remembered login. With the
 * accepted password it ends on the logged-in home and a user is set; with a refused one it ends on
 * the guest home. Setup seeds an account with a resume, then clears the application's user, so
 * only the stored preferences can log it back in. Each test stores its own password before
 * launching.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.activity.SplashActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTaskTest {
    private StubServer server;

    @Before
    public void storedLogin() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000301");
        // Cleared after loggedInWithResume, so any user present at the end of a test can only have
        // come from the launch itself.
        BaseApplication.setUser(null);
        Context app = BaseApplication.getInstance();
        PreferenceUtils.put(app, "isFirst", false);
        // The password is deliberately not stored here but in each test, so one setup serves both
        // the accepted and the refused login.
        PreferenceUtils.put(app, "login_autoLogin", true);
        PreferenceUtils.put(app, "login_username", "13800000301");
        PreferenceUtils.put(app, "login_usetType", "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the splash screen and returns the class name of the activity it started next, which
     * each test compares with the home it expects.
     */
    private String launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return TalentAccount.nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void theStoredTalentIsLoggedInAtLaunchAndLandsOnHisHome() throws Exception {
        PreferenceUtils.put(BaseApplication.getInstance(), "login_password", "pass123");
        assertEquals(TalentLoginedHomeActivity.class.getName(), launch());
        assertTrue(BaseApplication.getUserInfo() != null);
    }

    @Test
    public void aStoredLoginTheServerRefusesLeadsToTheGuestHome() throws Exception {
        // Differs from the password the other test launches with successfully; the launch must
        // then fall back to the guest home.
        PreferenceUtils.put(BaseApplication.getInstance(), "login_password", "wrong99");
        assertEquals(TalentNoLoginHomeActivity.class.getName(), launch());
    }
}
