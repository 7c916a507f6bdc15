package com.valberix.mobile.android.v2modules.v2home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000306");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheGuestHome() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), MySetActivity.class).putExtra("data", 1);
        MySetActivity settings = Robolectric.buildActivity(MySetActivity.class, intent).setup().get();
        TestServer.waitFor(() -> settings.findViewById(R.id.rl_loginout_layout) != null);
        settings.findViewById(R.id.rl_loginout_layout).performClick();

        assertNull(BaseApplication.getUserInfo());
        assertEquals(TalentNoLoginHomeActivity.class.getName(), TalentAccount.nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void aTalentWithoutACertifiedCompanySwitchingToRecruiterIsLedToTheCertification() throws Exception {
        SwitchUserRoleActivity role = Robolectric.buildActivity(SwitchUserRoleActivity.class).setup().get();
        TestServer.waitFor(() -> role.findViewById(R.id.btn_findtalent) != null);
        role.findViewById(R.id.btn_findtalent).performClick();

        Intent next = TalentAccount.nextStarted(role);
        assertEquals(HrApplyForCertificationFirActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("switch", next.getStringExtra("from"));
    }
}
