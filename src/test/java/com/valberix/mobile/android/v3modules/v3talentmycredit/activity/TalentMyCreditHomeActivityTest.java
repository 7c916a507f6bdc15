package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyCreditHomeActivityTest {

    private StubServer server;

    @Before
    public void aTalentWithACreditScore() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13900000261");
        ModuleData.post("/mobile/mod200/user/saveTalentInfo.do", ModuleData.params().add("evalScore", "680"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCreditFileShowsTheScoreAndOpensTheSkillProofs() throws Exception {
        TalentMyCreditHomeActivity credit = Robolectric.buildActivity(TalentMyCreditHomeActivity.class).setup().get();
        TextView score = (TextView) credit.findViewById(R.id.number_credit_id);
        TestServer.waitFor(() -> "680".contentEquals(score.getText()));
        assertEquals("680", score.getText().toString());

        credit.findViewById(R.id.credit_skill_id).performClick();
        assertEquals(TalentMyCreditDetailsSkillActivity.class.getName(),
                TalentAccount.nextStarted(credit).getComponent().getClassName());
    }
}
