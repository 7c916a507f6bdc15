/*
 * Checks the login screen for both roles and for the WeChat button. Each login test first prepares
 * an account on the server. The shared helper then clears the current user, fills the form with
 * the chosen role and password, presses login and returns the class of the next started screen.
 * The tests also check the preferences the login leaves behind: the auto-login flag for a talent
 * and the stored user type for a recruiter.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewUserLoginActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Role 1 checks the HR radio button and any other value checks the talent one. The returned
     * class name comes from TalentAccount.nextStarted on the login activity.
     */
    private String logIn(String phone, int role) throws Exception {
        // Clearing the user first makes the screen start logged out, whatever an earlier step set.
        BaseApplication.setUser(null);
        NewUserLoginActivity login = Robolectric.buildActivity(NewUserLoginActivity.class).setup().get();
        ((RadioButton) login.findViewById(role == 1 ? R.id.rb_user_hr : R.id.rb_user_talent)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_input_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("pass123");
        login.findViewById(R.id.btn_login).performClick();
        return TalentAccount.nextStarted(login).getComponent().getClassName();
    }

    @Test
    public void aTalentLogsInWithHisPasswordAndLandsOnHisHome() throws Exception {
        TalentAccount.loggedInWithResume(server, "13800000302");
        assertEquals(TalentLoginedHomeActivity.class.getName(), logIn("13800000302", 0));
        // A successful talent login must leave login_autoLogin set to true.
        assertEquals(true, PreferenceUtils.get(BaseApplication.getInstance(), "login_autoLogin", false));
    }

    @Test
    public void aRecruiterWhoseCompanyIsUncertifiedIsLedToTheCertification() throws Exception {
        // Registered with the same "1" argument the recruiter setups use, then logged in with role
        // 1.
        TalentAccount.register(server, "13800000312", "1");
        assertEquals(HrApplyForCertificationFirActivity.class.getName(), logIn("13800000312", 1));
        // The recruiter login must store "1" under login_usetType.
        assertEquals("1", PreferenceUtils.get(BaseApplication.getInstance(), "login_usetType", ""));
    }

    @Test
    public void aWechatLoginReportsThatTheServiceIsNotAvailable() throws Exception {
        NewUserLoginActivity login = Robolectric.buildActivity(NewUserLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_thirdpart_wechat).performClick();
        // The WeChat path reports its failure asynchronously, so the test waits for the 用户认证错误
        // toast.
        TestServer.waitFor(() -> "用户认证错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户认证错误", ShadowToast.getTextOfLatestToast());
    }
}
