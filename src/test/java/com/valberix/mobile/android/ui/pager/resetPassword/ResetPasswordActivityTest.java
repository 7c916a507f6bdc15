/*
 * Walks the forgotten-password flow end to end. A login creates the user, the stored login keys
 * are cleared, and a new code is requested through AccountService. The reset screen is then opened
 * with that code, and the test checks that the server's user record now holds the new password and
 * that the completion view is showing.
 */
package com.valberix.mobile.android.ui.pager.resetPassword;

import android.widget.EditText;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.account.api.AccountService;
import app.session.UserSession;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        String id = ScreenSession.login(server, "13900001601", "0").getUserId();
        // From here on the app holds no login keys.
        UserSession.clearLoginKeys();
        // The code left over from the login lets the wait below tell when sendLoseCode has issued
        // a fresh one.
        String loginCode = server.smsCode("13900001601");
        ScreenSession.<HttpResult>call(c -> AccountService.sendLoseCode("13900001601", "+86", c));
        ScreenSession.waitFor(() -> !loginCode.equals(server.smsCode("13900001601")));
        ResetPasswordActivity.start("13900001601", server.smsCode("13900001601"), "+86");
        ResetPasswordActivity reset = ScreenSession.next(ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.edi_user_password)).setText("newpass66");
        reset.findViewById(R.id.btn_reset_new_pwd).performClick();
        // This is the server's own record map, so the wait can watch passwd change in place.
        Map<String, Object> user = server.records("user").stream().filter(u -> id.equals(u.get("id"))).findFirst().get();
        ScreenSession.waitFor(() -> "newpass66".equals(user.get("passwd")));

        assertEquals("newpass66", user.get("passwd"));
        // isShown is true only when the view and all of its ancestors are visible.
        assertTrue(reset.findViewById(R.id.reset_complete).isShown());
    }
}
