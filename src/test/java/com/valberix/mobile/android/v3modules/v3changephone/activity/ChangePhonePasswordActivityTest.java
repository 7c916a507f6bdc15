/*
 * Walks the two-step phone change. The account password on the first screen must start the
 * change-number screen, which the test builds from that intent. There a new number gets an SMS
 * code from the stub server, and the code is entered and confirmed. The test then waits until a
 * stored user record carries the new number.
 */
package com.valberix.mobile.android.v3modules.v3changephone.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePhonePasswordActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theAccountPasswordOpensTheChangeAndTheSmsCodeMovesTheAccountToTheNewPhone() throws Exception {
        BaseApplication.setUser(TalentAccount.register(server, "13900000011", "0"));

        ChangePhonePasswordActivity check = Robolectric.buildActivity(ChangePhonePasswordActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.id_password)).setText("pass123");
        check.findViewById(R.id.id_confirm_pass).performClick();
        TestServer.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChangePhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        ChangePhoneNumberActivity change = Robolectric.buildActivity(ChangePhoneNumberActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.id_phone)).setText("13900000022");
        change.findViewById(R.id.send_auth_code).performClick();
        // Here the wait is on the server having issued a code for the number, which is then typed
        // into the form.
        TestServer.waitFor(() -> server.smsCode("13900000022") != null);
        ((EditText) change.findViewById(R.id.id_auth_code)).setText(server.smsCode("13900000022"));
        change.findViewById(R.id.config_id).performClick();
        // The change is saved asynchronously, so the user records are polled until one holds the
        // new number.
        TestServer.waitFor(() -> hasPhone("13900000022"));

        assertEquals(true, hasPhone("13900000022"));
    }

    /**
     * Returns true as soon as a user record's mobile matches, and false when none does.
     */
    private static boolean hasPhone(String phone) {
        for (Map<String, Object> user : server.records("user")) {
            if (phone.equals(user.get("mobile"))) {
                return true;
            }
        }
        return false;
    }
}
