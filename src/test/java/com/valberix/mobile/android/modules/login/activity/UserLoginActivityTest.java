/*
 * Drives the login screens under Robolectric against a StubServer that each test starts fresh. The
 * @Before registers one talent account through LoginBpo, using the SMS code the stub server
 * recorded for that phone, so the tests log in to an account that already exists. The login helper
 * fills the username and password fields and taps login without waiting, and each test then polls
 * with TestServer.waitFor until the asynchronous request has shown its outcome. The last test
 * switches to TestServer, which answers from a queue of canned bodies and records each request, to
 * inspect what the older screen puts on the wire.
 */
package com.valberix.mobile.android.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.login.data.bpo.LoginBpo;
import com.valberix.mobile.android.modules.start.activity.TalentUserOneStepActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private StubServer server;

    @Before
    public void registeredTalent() throws Exception {
        // No seed file is passed, unlike the tests that load seed.json.
        server = StubServer.start(null);
        LoginBpo bpo = new LoginBpo(BaseApplication.getInstance());
        // The code must be sent before register so that server.smsCode has a code for this phone;
        // the last register argument, "0", is the user type the talent tests pass.
        bpo.sendCode("13800000041");
        assertTrue((Boolean) bpo.register("13800000041", "pass123", server.smsCode("13800000041"), "0").get("success"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTalentWithoutResumeIsSentToTheFirstSetupStep() throws Exception {
        UserLoginActivity activity = login("pass123");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it; the wait is needed because login answers off the main thread.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentUserOneStepActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("user"));
        // A successful login also stores login_autoLogin as true.
        assertTrue((Boolean) PreferenceUtils.get(activity, "login_autoLogin", false));
    }

    @Test
    public void aWrongPasswordLeavesTheUserOnTheLoginScreen() throws Exception {
        UserLoginActivity activity = login("wrong99");
        // The login button turning clickable again shows the failed request has finished, so
        // checking for a started screen before that would prove nothing.
        TestServer.waitFor(() -> activity.findViewById(R.id.btn_login).isClickable());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOlderLoginScreenSendsTheAccountAndPasswordInTheBodyAndNotInTheAddress() throws Exception {
        TestServer.start();
        // The single queued answer is a failure, so the old screen toasts its message and starts
        // nothing, and exactly one request reaches TestServer.
        TestServer.answers.add("{\"success\":false,\"msg\":\"wrong phone or password\"}");
        try {
            CopyOfUserLoginActivity activity = Robolectric.buildActivity(CopyOfUserLoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_input_username)).setText("13800000041");
            ((EditText) activity.findViewById(R.id.et_password)).setText("pass123");
            activity.findViewById(R.id.btn_login).performClick();
            TestServer.waitFor(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));

            assertEquals("wrong phone or password", ShadowToast.getTextOfLatestToast());
            assertEquals(1, TestServer.requests.size());
            TestServer.Request sent = TestServer.requests.get(0);
            assertEquals("POST", sent.method);
            assertEquals("/mobile/mod105/user/login.do", sent.path);
            // A null query means the phone and password travel only in the form-encoded body shown
            // next.
            assertNull(sent.query);
            assertEquals("email=13800000041&pwd=pass123", sent.body);
        } finally {
            // Resets the app.server property to this stub server's base URL even when an assertion
            // fails.
            System.setProperty("app.server", server.baseUrl());
        }
    }

    /**
     * Builds a fresh screen, enters the registered phone with the given password and taps login,
     * leaving callers to poll for the result.
     */
    private UserLoginActivity login(String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_username)).setText("13800000041");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
