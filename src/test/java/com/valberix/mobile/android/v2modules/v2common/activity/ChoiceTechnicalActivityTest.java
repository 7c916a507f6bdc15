/*
 * Tests the technical label picker reached from the video resume screen. A logged-in job seeker
 * first has the labels "Java,SQL" saved through the resume endpoint. The test clicks the label row
 * until a picker starts, waits for three tag children, unpicks the first and confirms, and expects
 * result code 105. It then hands the result back to the resume screen and waits until the server's
 * resume record holds only "SQL".
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentVideoResumeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTechnicalActivityTest {
    private StubServer server;

    @Before
    public void talentWithTwoLabels() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000321");
        // The two labels are saved comma-separated; removing the first one should leave "SQL"
        // alone.
        ModuleData.post("/mobile/mod200/resume/editExpectInfo.do", ModuleData.params().add("personalityLabel", "Java,SQL"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unpickingALabelSavesTheOthersToTheResume() throws Exception {
        TalentVideoResumeActivity hub = Robolectric.buildActivity(TalentVideoResumeActivity.class).setup().get();
        // The click is repeated on each poll because the label row can be missing on early polls;
        // polling stops once any activity has been started.
        TestServer.waitFor(() -> {
            if (hub.findViewById(R.id.tv_technical_label) != null) {
                hub.findViewById(R.id.tv_technical_label).findViewById(R.id.rl_sel_layout).performClick();
            }
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        Intent pick = shadowOf(hub).getNextStartedActivity();
        assertEquals(ChoiceTechnicalActivity.class.getName(), pick.getComponent().getClassName());

        ChoiceTechnicalActivity picker = Robolectric.buildActivity(ChoiceTechnicalActivity.class, pick).setup().get();
        // Waiting for three children makes sure the click below hits a filled tag view.
        TestServer.waitFor(() -> picker.findViewById(R.id.mt_text) != null && ((ViewGroup) picker.findViewById(R.id.mt_text)).getChildCount() == 3);
        ((ViewGroup) picker.findViewById(R.id.mt_text)).getChildAt(0).performClick();
        // The right title button confirms the choice, and the picker must set result 105.
        picker.findViewById(R.id.right_text_btn).performClick();
        assertEquals(105, shadowOf(picker).getResultCode());

        // Passing the picker's result back is what makes the resume screen save the remaining
        // labels; the save is checked on the server, not in the view.
        shadowOf(hub).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Polls the server until the resume record shows the new value, then checks it again as a
        // plain assertion.
        TestServer.waitFor(() -> "SQL".equals(server.records("resume").get(0).get("personalityLabel")));
        assertEquals("SQL", server.records("resume").get(0).get("personalityLabel"));
    }
}
