package com.valberix.mobile.android.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private StubServer server;

    @Before
    public void registeredTalent() throws Exception {
        server = StubServer.start(null);
        LoginBpo bpo = new LoginBpo(BaseApplication.getInstance());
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
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentUserOneStepActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("user"));
        assertTrue((Boolean) PreferenceUtils.get(activity, "login_autoLogin", false));
    }

    @Test
    public void aWrongPasswordLeavesTheUserOnTheLoginScreen() throws Exception {
        UserLoginActivity activity = login("wrong99");
        TestServer.waitFor(() -> activity.findViewById(R.id.btn_login).isClickable());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOlderLoginScreenSendsTheAccountAndPasswordInTheBodyAndNotInTheAddress() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            sent.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"success\":false,\"msg\":\"wrong phone or password\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        recorder.start();
        System.setProperty("app.server", "http://127.0.0.1:" + recorder.getAddress().getPort());
        try {
            CopyOfUserLoginActivity activity = Robolectric.buildActivity(CopyOfUserLoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_input_username)).setText("13800000041");
            ((EditText) activity.findViewById(R.id.et_password)).setText("pass123");
            activity.findViewById(R.id.btn_login).performClick();
            TestServer.waitFor(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));

            assertEquals("wrong phone or password", ShadowToast.getTextOfLatestToast());
            assertEquals("[POST /mobile/mod105/user/login.do email=13800000041&pwd=pass123]", sent.toString());
        } finally {
            recorder.stop(0);
            System.setProperty("app.server", server.baseUrl());
        }
    }

    private UserLoginActivity login(String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_username)).setText("13800000041");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
