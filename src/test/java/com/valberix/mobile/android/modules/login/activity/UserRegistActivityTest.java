/*
 * Exercises registration through the current UserRegistActivity against a fresh StubServer, and
 * through the older CopyOfUserRegistActivity against TestServer's canned answers. The register
 * helper walks the form the way a user does: it requests a code, waits until the stub server holds
 * one for that phone, types it with the password pass123 and taps register. A success is proven by
 * logging in afterwards with UserLoginBpo rather than only by the next screen, and a failure by
 * the toast text and the preferences left on the device. The older-screen test reads back the one
 * recorded request to check where each field was sent.
 */
package com.valberix.mobile.android.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.login.data.bpo.LoginBpo;
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;
import com.valberix.mobile.android.v2modules.v2login.activity.TalentCompleteInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserRegistActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registersATalentWithTheTextedCodeAndOpensTheProfileForm() throws Exception {
        UserRegistActivity activity = Robolectric.buildActivity(UserRegistActivity.class).setup().get();
        // The helper returns right after the register tap, so the wait below covers the request
        // and the move to the profile form.
        register(activity, "13800000043");
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(TalentCompleteInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the same password proves the account exists on the server, not only that
        // the screen moved on.
        assertTrue((Boolean) new UserLoginBpo(activity).login("13800000043", "pass123").get("success"));
    }

    @Test
    public void leavingTheScreenWhileRegisteringStillRegistersWithoutACrash() throws Exception {
        ActivityController<UserRegistActivity> controller = Robolectric.buildActivity(UserRegistActivity.class).setup();
        UserRegistActivity activity = controller.get();
        register(activity, "13800000046");
        // The activity is torn down while the register request may still be running; the request
        // must still finish and toast success.
        controller.pause().stop().destroy();
        TestServer.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The destroyed activity still serves as the Context for UserLoginBpo.
        assertTrue((Boolean) new UserLoginBpo(activity).login("13800000046", "pass123").get("success"));
    }

    @Test
    public void aRegistrationThatFailsKeepsNoPasswordOnTheDevice() throws Exception {
        LoginBpo bpo = new LoginBpo(BaseApplication.getInstance());
        bpo.sendCode("13800000044");
        // The phone is registered first with old123, so the screen's attempt below must be refused
        // as a duplicate.
        assertTrue((Boolean) bpo.register("13800000044", "old123", server.smsCode("13800000044"), "0").get("success"));
        // Keeps the code from that first registration, so the wait below can tell when the
        // screen's send-code tap has produced a new one.
        String registerCode = server.smsCode("13800000044");

        UserRegistActivity activity = Robolectric.buildActivity(UserRegistActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_cellphone)).setText("13800000044");
        activity.findViewById(R.id.btn_send_key).performClick();
        TestServer.waitFor(() -> !registerCode.equals(server.smsCode("13800000044")));
        ((EditText) activity.findViewById(R.id.et_input_key)).setText(server.smsCode("13800000044"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass456");
        activity.findViewById(R.id.btn_go_regist).performClick();
        TestServer.waitFor(() -> "this phone is already registered".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("this phone is already registered", ShadowToast.getTextOfLatestToast());
        // Reading back the empty default shows the refused registration wrote no login_password.
        assertEquals("", PreferenceUtils.get(activity, "login_password", ""));
    }

    @Test
    public void theOlderRegistrationScreenSendsThePasswordInTheBodyAndNotInTheAddress() throws Exception {
        TestServer.start();
        // The failing answer keeps the old screen in place and supplies the toast the wait below
        // looks for.
        TestServer.answers.add("{\"success\":false,\"msg\":\"code expired\"}");
        try {
            CopyOfUserRegistActivity activity = Robolectric.buildActivity(CopyOfUserRegistActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_cellphone)).setText("13800000045");
            ((EditText) activity.findViewById(R.id.et_input_key)).setText("1234");
            ((EditText) activity.findViewById(R.id.et_password)).setText("pass123");
            activity.findViewById(R.id.btn_regist).performClick();
            TestServer.waitFor(() -> "code expired".equals(ShadowToast.getTextOfLatestToast()));

            assertEquals(1, TestServer.requests.size());
            TestServer.Request sent = TestServer.requests.get(0);
            assertEquals("POST", sent.method);
            assertEquals("/mobile/mod106/user/register.do", sent.path);
            // The older screen puts phone, type, code and channel in the query string, and only
            // the password in the body.
            assertEquals("mobilePhone=13800000045&userType=0&authCode=1234&userChannel=4", sent.query);
            assertEquals("pwd=pass123", sent.body);
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
    }

    /** Fills the form as a user does, with the texted code and password pass123, and taps register. */
    private void register(UserRegistActivity activity, String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_cellphone)).setText(phone);
        activity.findViewById(R.id.btn_send_key).performClick();
        // Sending the code is asynchronous, so the helper waits until the stub server has issued
        // one for this phone before typing it.
        TestServer.waitFor(() -> server.smsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_input_key)).setText(server.smsCode(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass123");
        activity.findViewById(R.id.btn_go_regist).performClick();
    }
}
