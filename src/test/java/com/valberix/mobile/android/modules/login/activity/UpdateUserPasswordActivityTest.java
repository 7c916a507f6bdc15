/*
 * Tests changing the password of the signed-in user. Setup registers a user through LoginBpo and
 * asserts that each step succeeds. The first test fills in the old, new and repeated passwords,
 * waits for the screen to finish with result code 300, and then logs in to show that the old
 * password no longer works. The second test runs against the scripted TestServer and checks that
 * the single POST carries the cached user id and name as its only query pair, with the passwords
 * in the body.
 */
package com.valberix.mobile.android.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserPasswordActivityTest {

    private StubServer server;

    @Before
    public void registerUser() throws Exception {
        server = StubServer.start(null);
        LoginBpo bpo = new LoginBpo(BaseApplication.getInstance());
        // Asserting in setup makes a failure show at its cause instead of as a later login
        // mismatch.
        assertTrue((Boolean) bpo.sendCode("13800000001").get("success"));
        Map<String, Object> registered = bpo.register("13800000001", "old123", server.smsCode("13800000001"), "0");
        assertTrue((Boolean) registered.get("success"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void changesThePasswordOfTheSignedInUser() throws Exception {
        // Built with no extras; the user comes from the registration done in setup.
        final UpdateUserPasswordActivity activity = Robolectric.buildActivity(UpdateUserPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.old_password)).setText("old123");
        ((EditText) activity.findViewById(R.id.input_new_password)).setText("new456");
        ((EditText) activity.findViewById(R.id.reinput_new_password_hint)).setText("new456");
        activity.findViewById(R.id.btn_update).performClick();
        TestServer.waitFor(activity::isFinishing);

        // The screen must finish with result code 300 after a successful change.
        assertEquals(300, shadowOf(activity).getResultCode());
        UserLoginBpo login = new UserLoginBpo(activity);
        // The old password must now be rejected and the new one accepted.
        assertFalse((Boolean) login.login("13800000001", "old123").get("success"));
        assertTrue((Boolean) login.login("13800000001", "new456").get("success"));
    }

    @Test
    public void thePasswordsGoInTheRequestBodyAndNotInItsAddress() throws Exception {
        TestServer.start();
        // One successful answer is enough for the screen to finish.
        TestServer.answers.add("{\"success\":true,\"msg\":\"ok\"}");
        try {
            UpdateUserPasswordActivity activity = Robolectric.buildActivity(UpdateUserPasswordActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.old_password)).setText("old123");
            ((EditText) activity.findViewById(R.id.input_new_password)).setText("new456");
            ((EditText) activity.findViewById(R.id.reinput_new_password_hint)).setText("new456");
            activity.findViewById(R.id.btn_update).performClick();
            TestServer.waitFor(activity::isFinishing);

            assertTrue(activity.isFinishing());
            assertEquals(1, TestServer.requests.size());
            TestServer.Request sent = TestServer.requests.get(0);
            assertEquals("POST", sent.method);
            assertEquals("/mobile/mod104/user/updatePwd.do", sent.path);
            // The query is the cached id and name joined as one key=value pair, with no password
            // in it.
            assertEquals(BaseApplication.cachedUserId + "=" + BaseApplication.cachedUserName, sent.query);
            // The current, new and repeated passwords all travel in the form body.
            assertEquals("curPwd=old123&newPwd=new456&confirmPwd=new456", sent.body);
        } finally {
            // Restored in finally, so app.server points at the stub server again even when an
            // assertion fails.
            System.setProperty("app.server", server.baseUrl());
        }
    }
}
