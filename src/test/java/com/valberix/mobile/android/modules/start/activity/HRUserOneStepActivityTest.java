/*
 * Robolectric test of the first company-setup step for a logged-in recruiter. It fills the
 * screen's ValidEditText fields through text(), checks that the next button stays disabled until
 * the email is also given, then presses it and waits for the next screen to be started for a
 * result. The stub's "entp" record is compared with the typed values, and its id must reach
 * HRUserTwoStepActivity as the "entpId" extra.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HRUserOneStepActivityTest {

    private StubServer server;

    @Before
    public void loggedInRecruiter() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000016", "1");
        // Logging in after registering makes the activity run as this account.
        TalentAccount.login("13800000016");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savesTheCompanyAndGoesOnToTheLicenceStep() throws Exception {
        HRUserOneStepActivity activity = Robolectric.buildActivity(HRUserOneStepActivity.class,
                new Intent(BaseApplication.getInstance(), HRUserOneStepActivity.class)).setup().get();
        text(activity, R.id.hr_enterprise_simple_name, "Harbor");
        text(activity, R.id.hr_enterprise_all_name, "Harbor Foods Ltd");
        text(activity, R.id.hr_enterprise_industry, "Catering");
        text(activity, R.id.hr_enterprise_city, "Ningbo");
        // Four fields are filled but the email is still empty, and the button must stay disabled
        // in that state.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        text(activity, R.id.hr_enterprise_email, "hr@harbor.test");
        activity.findViewById(R.id.btn_next).performClick();
        // peek leaves the intent queued, so getNextStartedActivityForResult below still returns
        // it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Map<String, Object> entp = server.records("entp").get(0);
        assertEquals("Harbor Foods Ltd", entp.get("entName"));
        assertEquals("Ningbo", entp.get("entpCity"));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HRUserTwoStepActivity.class.getName(), next.intent.getComponent().getClassName());
        // The id that the stub gave the company links step one to step two.
        assertEquals(entp.get("id"), next.intent.getStringExtra("entpId"));
    }

    private static void text(HRUserOneStepActivity activity, int id, String value) {
        ((ValidEditText) activity.findViewById(id)).setText(value);
    }
}
