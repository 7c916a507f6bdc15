/*
 * Binds a new phone number to a freshly registered account. The test types the number, asks for an
 * SMS code and reads the code the stub server issued. It then enters that code with a password and
 * confirms. Finally it expects the account manager screen to start and a stored user record to
 * carry the new number.
 */
package com.valberix.mobile.android.v3modules.v3changephone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.activity.AcountManagerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BoundPhoneNumberActivityTest {

    /**
     * The field is static because the server starts once for the whole class, not once per test.
     */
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
    public void theSmsCodeBindsTheNewPhoneToTheAccountAndOpensTheAccountManager() throws Exception {
        BaseApplication.setUser(TalentAccount.register(server, "13900000031", "0"));

        BoundPhoneNumberActivity bind = Robolectric.buildActivity(BoundPhoneNumberActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.id_bound_phone)).setText("13900000032");
        bind.findViewById(R.id.bound_send_auth_code).performClick();
        // The toast is taken as the sign that the send-code request has returned, so the issued
        // code can then be read from the server.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        ((EditText) bind.findViewById(R.id.id_bound_auth_code)).setText(server.smsCode("13900000032"));
        ((EditText) bind.findViewById(R.id.id_bound_pass)).setText("pass123");
        bind.findViewById(R.id.bound_config_id).performClick();
        // peek leaves the intent in place, and getNextStartedActivity below then consumes it.
        TestServer.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);

        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(AcountManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, hasPhone("13900000032"));
    }

    /**
     * Scans the stored user records and returns true on the first one whose mobile equals the
     * number. It returns false when there is no match or no users.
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
