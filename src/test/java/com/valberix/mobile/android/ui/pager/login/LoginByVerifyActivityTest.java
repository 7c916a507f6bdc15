/*
 * Tests the login screens against the stub server: SMS-code login, password login, a wrong
 * password and WeChat login. WeChat login is covered with and without a bound phone, and with the
 * app missing. The helpers type into fields, wait for the next started activity, and look up a
 * user's server record by mobile number. The WeChat tests reach the screen's presenter by
 * reflection and call its auth listener's `onComplete` directly. Accounts persist on the server
 * across tests, so each test uses its own number.
 */
package com.valberix.mobile.android.ui.pager.login;

import android.widget.EditText;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.ui.pager.BindMobileNum.BindMobileNumActivty;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.BLogoPrefectBastInfoActivity;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.CLogoPrefectBastInfoActivity;
import com.valberix.mobile.android.ui.pager.setpassword.SetPasswordActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import app.account.api.AccountService;
import app.session.UserSession;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByVerifyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Uses peek, not get, so the next activity's intent stays queued for `ScreenSession.next` or
     * `getNextStartedActivity`.
     */
    private static void waitForNextScreen() {
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /**
     * Searches the server's user records by mobile and throws AssertionError if none matches, so a
     * missing account fails the test at once.
     */
    private static Map<String, Object> user(String mobile) {
        for (Map<String, Object> u : server.records("user")) {
            if (mobile.equals(u.get("mobile"))) return u;
        }
        throw new AssertionError("no user " + mobile);
    }

    @Test
    public void aNewSeekerLogsInBySmsCodeThenSetsAFirstPassword() {
        // Only a user type is set before launch; the account is created by the SMS login itself.
        UserSession.setUserType("0");
        LoginByVerifyActivity.launch();
        LoginByVerifyActivity login = ScreenSession.next(LoginByVerifyActivity.class);
        type(login, R.id.edi_user_account, "13900000301");
        login.findViewById(R.id.get_validdate_code).performClick();
        // The code is read back from the server once it has been issued, which is what the app's
        // request triggers.
        ScreenSession.waitFor(() -> server.smsCode("13900000301") != null);
        type(login, R.id.edi_user_password, server.smsCode("13900000301"));
        login.findViewById(R.id.btn_login).performClick();
        waitForNextScreen();

        SetPasswordActivity setPassword = ScreenSession.next(SetPasswordActivity.class);
        // The login has already stored the session by the time the set-password screen opens.
        assertEquals(user("13900000301").get("id"), UserSession.loadUser().getUserId());
        type(setPassword, R.id.edi_user_password, "abc12345");
        setPassword.findViewById(R.id.btn_reset_new_pwd).performClick();
        // The server flag turns to "1" only after the new password is saved; the screen that
        // follows is then awaited.
        ScreenSession.waitFor(() -> "1".equals(user("13900000301").get("hadPasswd")));
        waitForNextScreen();

        // Checked against the server record, so the new password itself was sent, not just some
        // change of flag.
        assertEquals("abc12345", user("13900000301").get("passwd"));
    }

    @Test
    public void aRecruiterLogsInByPasswordAndIsSentToCompleteHisCompanyAfterTheImLogin() {
        // Log in, set a password, then clear the login keys, so the password screen must sign in
        // from scratch.
        ScreenSession.login(server, "13900000302", "1");
        ScreenSession.<HttpResult>call(c -> AccountService.setPassword("abc12345", c));
        UserSession.clearLoginKeys();
        LoginByPasswordActivity.start();
        LoginByPasswordActivity login = ScreenSession.next(LoginByPasswordActivity.class);
        type(login, R.id.edi_user_account, "13900000302");
        type(login, R.id.edi_user_password, "abc12345");
        login.findViewById(R.id.btn_login).performClick();
        waitForNextScreen();

        assertEquals(BLogoPrefectBastInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals(user("13900000302").get("id"), UserSession.loadUser().getUserId());
        // The IM account stored after login equals the user id, which shows the IM login ran
        // before navigation.
        assertEquals(user("13900000302").get("id"), UserSession.getNimAccount());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginByPasswordActivity.start();
        LoginByPasswordActivity login = ScreenSession.next(LoginByPasswordActivity.class);
        type(login, R.id.edi_user_account, "13900000303");
        type(login, R.id.edi_user_password, "nope123");
        login.findViewById(R.id.btn_login).performClick();
        ScreenSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("wrong phone or password", ShadowToast.getTextOfLatestToast());
        // The screen stays open after a refused login.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aWeChatUserWithoutABoundPhoneIsSentToBindOne() {
        LoginByVerifyActivity.launch();
        LoginByVerifyActivity login = ScreenSession.next(LoginByVerifyActivity.class);
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-union-311");
        weChat.put("gender", "女");
        // WeChat's answer to the authorisation the login screen asks for (the share SDK's stand-in has no WeChat).
        LoginPresenter presenter = ReflectionHelpers.getField(login, "presenter");
        // Drives the presenter's WeChat callback directly with an unionid that no account is bound
        // to.
        presenter.authListener.onComplete(SHARE_MEDIA.WEIXIN, 2, weChat);
        waitForNextScreen();

        BindMobileNumActivty bind = ScreenSession.next(BindMobileNumActivty.class);
        // The bind screen receives "0" as `third_type`, and no session is stored before binding.
        assertEquals("0", bind.getIntent().getStringExtra("third_type"));
        assertFalse(UserSession.isLogged());
    }

    @Test
    public void aWeChatUserWithABoundPhoneIsSignedInAndSentOnAfterTheImLogin() {
        ScreenSession.login(server, "13900000304", "0");
        ScreenSession.<HttpResult>call(c -> AccountService.sendLoginCode("13900000304", "+86", c));
        ScreenSession.<UserBean>call(c -> AccountService.bindThirdMobile("13900000304", server.smsCode("13900000304"), "+86", "0",
                "wx-union-314", null, "Lei", null, "http://wx.test/lei.png", "1", c));
        // Clears the session, so the WeChat callback below has to sign the user in again.
        UserSession.clearLoginKeys();
        LoginByVerifyActivity.launch();
        LoginByVerifyActivity login = ScreenSession.next(LoginByVerifyActivity.class);
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-union-314");
        LoginPresenter presenter = ReflectionHelpers.getField(login, "presenter");
        presenter.authListener.onComplete(SHARE_MEDIA.WEIXIN, 2, weChat);
        waitForNextScreen();

        assertEquals(CLogoPrefectBastInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals(user("13900000304").get("id"), UserSession.getNimAccount());
    }

    @Test
    public void weChatLoginReportsThatTheAppIsNotInstalled() {
        LoginByVerifyActivity.launch();
        LoginByVerifyActivity login = ScreenSession.next(LoginByVerifyActivity.class);
        login.findViewById(R.id.iv_wechat).performClick();
        ScreenSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // With no WeChat app present, the click ends in a toast instead of an authorisation.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WEIXIN login is not available"));
    }
}
