/*
 * Robolectric test of the last sign-up step for a job seeker. Setup registers the account without
 * logging in; it only stores the phone and password under the login_username and login_password
 * preferences. Pressing btn_in_main must start HomeActivity and finish the step. Afterwards the
 * app's user must carry the registered phone.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentUserThreeStepActivityTest {

    private StubServer server;

    @Before
    public void registeredTalent() throws Exception {
        server = StubServer.start(null);
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000068", "0");
        // These two preferences are the only credentials the step is given, since no login call is
        // made here.
        PreferenceUtils.put(app, "login_username", "13800000068");
        PreferenceUtils.put(app, "login_password", "pass123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void entersTheHomeLoggedInWithTheRegisteredAccount() throws Exception {
        TalentUserThreeStepActivity step = Robolectric.buildActivity(TalentUserThreeStepActivity.class,
                new Intent(BaseApplication.getInstance(), TalentUserThreeStepActivity.class).putExtra("videoId", "1")).setup().get();
        step.findViewById(R.id.btn_in_main).performClick();
        // Finishing is the sign that the step is done, so the started intent and the user can be
        // checked right after.
        TestServer.waitFor(step::isFinishing);

        assertEquals(HomeActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000068", BaseApplication.getUserInfo().getMobile());
    }
}
