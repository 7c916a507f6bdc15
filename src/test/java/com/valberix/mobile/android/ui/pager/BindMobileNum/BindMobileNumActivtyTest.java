/*
 * Robolectric tests of binding a phone number to a third-party login, run against one StubServer
 * seeded from JSON that starts before the class and stops after it. The bind helper opens the bind
 * screen with third-party profile data, types the phone and requests a code. It then types the
 * code the stub server recorded for that phone into the code screen and answers which activity is
 * started next. The server and its records are shared by every test, so each test uses its own
 * phone numbers and unionids.
 */
package com.valberix.mobile.android.ui.pager.BindMobileNum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.mergeAccount.MergeAccountActivity;
import com.valberix.mobile.android.ui.pager.setpassword.SetPasswordActivity;
import com.valberix.mobile.android.ui.pager.setting.PhoneCodeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.session.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindMobileNumActivtyTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Depth-first search, in child order, for the first EditText under v that has at least one
     * input filter. It answers null when the subtree holds none, so the typing loop in bind needs
     * the code screen to contain such a field.
     */
    private static EditText codeInput(View v) {
        if (v instanceof EditText && ((EditText) v).getFilters().length > 0) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = codeInput(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A WeChat user binds phone on the bind screen; answers the screen the app opens next. */
    private static String bind(String unionid, String phone) throws Exception {
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", unionid);
        weChat.put("name", "Lei");
        weChat.put("gender", "男");
        weChat.put("iconurl", "http://wx.test/lei.png");
        // The static starter puts an intent on the application's started-activity queue; the next
        // statement pops it and builds the screen from it, so the screen sees the same extras a
        // real start would give.
        BindMobileNumActivty.startWithThirdInfo(weChat, "0");
        BindMobileNumActivty bind = Robolectric.buildActivity(BindMobileNumActivty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.edi_user_account)).setText(phone);
        bind.findViewById(R.id.get_validdate_code).performClick();
        // peek leaves the intent queued, so the following getNextStartedActivity still finds the
        // code screen's intent.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText digits = codeInput(code.findViewById(R.id.edittext));
        // Appends one character at a time, so each digit passes the field's filters and listeners
        // as typed input would.
        for (char c : server.smsCode(phone).toCharArray()) digits.append(String.valueOf(c));
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aWeChatUserBindsANewPhoneAndSetsAPasswordOrMergesWithThePhonesAccount() throws Exception {
        assertEquals(SetPasswordActivity.class.getName(), bind("wx-union-901", "13900000901"));
        Map<String, Object> user = server.records("user").stream().filter(u -> "13900000901".equals(u.get("mobile"))).findFirst().get();
        assertEquals("wx-union-901", user.get("unionid"));

        // Logging in as this number and then clearing the login keys makes the number known to the
        // stub server while the bind runs logged out; the expected outcome is then the merge
        // screen instead of password setup.
        ScreenSession.login(server, "13900000902", "0");
        UserSession.clearLoginKeys();
        assertEquals(MergeAccountActivity.class.getName(), bind("wx-union-902", "13900000902"));
    }

    @Test
    public void getVerifyCodeSendsTheNumberABindCode() throws Exception {
        BindMobileNumActivty bind = Robolectric.buildActivity(BindMobileNumActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), BindMobileNumActivty.class)).setup().get();
        // Calls the presenter directly with the number and country prefix, skipping the screen's
        // inputs, then waits for the stub server to record a code for the number.
        new BindMobileNumPresenter(bind).getVerifyCode("13900000903", "+86");
        TestServer.waitFor(() -> server.smsCode("13900000903") != null);

        assertNotNull(server.smsCode("13900000903"));
    }

    @Test
    public void bindingAPhoneThatHasAnAccountTakesDownTheCodeScreensLoadingDialog() throws Exception {
        ScreenSession.login(server, "13900000904", "0");
        UserSession.clearLoginKeys();
        assertEquals(MergeAccountActivity.class.getName(), bind("wx-union-904", "13900000904"));

        // Once the flow has reached the merge screen, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
