/*
 * Signs a talent up for the seeded camp 700002. The detail screen is opened with that id, and the
 * apply button is pressed once the record has loaded. A reason is typed into the input dialog and
 * confirmed. The test then checks the button's new label and the sign-up request that the stub
 * server recorded.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.dialog.InputDialog;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentgrowelitedetailsActivityTest {

    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13900000171");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTalentSignsUpForTheCampWithHisReason() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentgrowelitedetailsActivity.class)
                .putExtra("activityId", "700002").putExtra("talent", "0");
        TalentgrowelitedetailsActivity camp = Robolectric.buildActivity(TalentgrowelitedetailsActivity.class, intent).setup().get();
        TextView apply = (TextView) camp.findViewById(R.id.apply_id);
        // the camp's record, whose id the sign-up sends, is in once its description shows
        TestServer.waitFor(() -> ((TextView) camp.findViewById(R.id.assemble_training_id)).length() > 0);
        // Waits until the button shows the sign-up label rather than any other state.
        TestServer.waitFor(() -> "我要报名".contentEquals(apply.getText()));

        apply.performClick();
        // The latest dialog is the InputDialog that the press opened.
        InputDialog reason = (InputDialog) ShadowDialog.getLatestDialog();
        reason.getInputView().setText("I run a student job club.");
        reason.findViewById(R.id.tv_input_confirm).performClick();
        // Waits for the joined label, which follows the sign-up request.
        TestServer.waitFor(() -> "已报名".contentEquals(apply.getText()));

        // The first request the server recorded under eliteApply must carry the camp id and the
        // typed reason.
        Map<String, Object> signUp = server.records("eliteApply").get(0);
        assertEquals("700002", signUp.get("activityId"));
        assertEquals("I run a student job club.", signUp.get("reason"));
        assertEquals("已报名", apply.getText().toString());
    }
}
