package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentVideoResumeActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000314");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHopedForPostPickedInTheHubIsSavedToTheResume() throws Exception {
        TalentVideoResumeActivity hub = Robolectric.buildActivity(TalentVideoResumeActivity.class).setup().get();
        TestServer.waitFor(() -> hub.findViewById(R.id.tv_hope_post) != null);
        hub.findViewById(R.id.tv_hope_post).findViewById(R.id.rl_sel_layout).performClick();
        Intent pick = TalentAccount.nextStarted(hub);
        assertEquals(ChoicePostActivity.class.getName(), pick.getComponent().getClassName());

        shadowOf(hub).receiveResult(pick, 104, new Intent().putExtra("key", "1201").putExtra("value", "Logistics"));
        TestServer.waitFor(() -> "1201".equals(server.records("resume").get(0).get("postCatgCode")));
        assertEquals("Logistics", server.records("resume").get(0).get("postCatg"));
        assertEquals("1201", server.records("resume").get(0).get("postCatgCode"));
    }
}
