/*
 * Tests the forgotten-password flow. Setup sends a code and registers a user with an old password.
 * The first test drives the screen to text a fresh code, enters that code with a new password, and
 * then logs in to show that only the new password works. The second test points the app at the
 * scripted TestServer and checks that the reset screen sends a single POST with the phone in the
 * query and both passwords in the body.
 */
package com.valberix.mobile.android.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.login.data.bpo.LoginBpo;
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FoundBackPasswordActivityTest {

    private StubServer server;

    @Before
    public void registeredUser() throws Exception {
        server = StubServer.start(null);
        LoginBpo bpo = new LoginBpo(BaseApplication.getInstance());
        // A code has to be sent before register can use it; server.smsCode reads back the code the
        // stub server issued.
        bpo.sendCode("13800000042");
        bpo.register("13800000042", "old123", server.smsCode("13800000042"), "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void resetsTheForgottenPasswordWithTheTextedCode() throws Exception {
        FoundBackPasswordActivity activity = Robolectric.buildActivity(FoundBackPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_cellphone)).setText("13800000042");
        // The code issued for registration, kept so the wait can tell when a new one has been
        // issued.
        String registerCode = server.smsCode("13800000042");
        activity.findViewById(R.id.btn_send_key).performClick();
        // The send button has worked once the stored code differs from the registration code.
        TestServer.waitFor(() -> !registerCode.equals(server.smsCode("13800000042")));
        ((EditText) activity.findViewById(R.id.et_input_key)).setText(server.smsCode("13800000042"));
        ((EditText) activity.findViewById(R.id.et_input_new_password)).setText("new456");
        activity.findViewById(R.id.btn_update).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        UserLoginBpo login = new UserLoginBpo(activity);
        // Login results are maps with a Boolean under success.
        assertFalse((Boolean) login.login("13800000042", "old123").get("success"));
        assertTrue((Boolean) login.login("13800000042", "new456").get("success"));
    }

    @Test
    public void theResetScreenSendsTheNewPasswordInTheBodyAndNotInTheAddress() throws Exception {
        // A scripted server with one successful answer, so the screen can finish without the stub
        // backend.
        TestServer.start();
        TestServer.answers.add("{\"success\":true,\"msg\":\"ok\"}");
        try {
            // The screen takes the phone from the userPhone extra, which is why the phone appears
            // in the query.
            Intent intent = new Intent(BaseApplication.getInstance(), FindUpdateUserPasswordActivity.class)
                    .putExtra("userPhone", "13800000042");
            FindUpdateUserPasswordActivity activity = Robolectric.buildActivity(FindUpdateUserPasswordActivity.class, intent)
                    .setup().get();
            ((EditText) activity.findViewById(R.id.new_passwd)).setText("new456");
            ((EditText) activity.findViewById(R.id.confirm_password)).setText("new456");
            activity.findViewById(R.id.btn_confirm).performClick();
            TestServer.waitFor(activity::isFinishing);

            assertTrue(activity.isFinishing());
            // Exactly one request is expected, so no extra call goes unnoticed.
            assertEquals(1, TestServer.requests.size());
            TestServer.Request sent = TestServer.requests.get(0);
            assertEquals("POST", sent.method);
            assertEquals("/mobile/mod105/user/resetPwd.do", sent.path);
            assertEquals("mobilePhone=13800000042", sent.query);
            // Both passwords travel in the form body only.
            assertEquals("newPwd=new456&confirmPwd=new456", sent.body);
        } finally {
            // Restored in finally, so app.server points at the stub server again even when an
            // assertion fails.
            System.setProperty("app.server", server.baseUrl());
        }
    }
}
