/*
 * Tests the settings screen: logging out, changing the password by SMS code, rebinding the mobile
 * number, and switching to English. The server is shared across the class and each test's screens
 * are torn down after it. accountManagement opens settings, waits for the account overview to be
 * stored, and then enters account management. typeCode and newCode together supply the SMS code
 * that the server issued after the test clicked to send one. Results are read from the server's
 * "user" records and from the application's queue of started activities.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ChoiceID.ChoiceIDActivity;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.accountMannger.AccountManngerActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.account.api.AccountService;
import app.session.UserSession;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * A linear search over the user records, failing with an AssertionError when the id is absent.
     */
    private static Map<String, Object> user(String id) {
        for (Map<String, Object> u : server.records("user")) {
            if (id.equals(u.get("id"))) return u;
        }
        throw new AssertionError("no user " + id);
    }

    private static void waitForNextScreen() {
        // Peek leaves the intent queued so the assertions can still take it with
        // getNextStartedActivity.
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Types a code into the screen's digit boxes (their hidden input, the last field). */
    private static void typeCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.edittext);
        EditText input = (EditText) boxes.getChildAt(boxes.getChildCount() - 1);
        // Appends one character at a time, so the hidden field sees a text change per digit, as
        // typing would produce.
        for (char c : code.toCharArray()) input.append(String.valueOf(c));
    }

    /** The settings screen as Mine starts it, once the account overview has come in. */
    private static AccountManngerActivity accountManagement(String mobile) {
        SettingActivity.start();
        SettingActivity settings = ScreenSession.next(SettingActivity.class);
        // The mobile number stored under photo_num marks that the account overview has come in.
        ScreenSession.waitFor(() -> mobile.equals(PreferenceUtils.getString(R.string.photo_num)));
        settings.findViewById(R.id.account_mannger).performClick();
        return ScreenSession.next(AccountManngerActivity.class);
    }

    /**
     * Polls until the server holds a code for the phone that differs from old; with old null, any
     * code counts.
     */
    private static String newCode(String phone, String old) {
        ScreenSession.waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(old));
        return server.smsCode(phone);
    }

    @Test
    public void loggingOutLeadsBackToTheRoleChoice() {
        ScreenSession.login(server, "13900000401", "0");
        SettingActivity.start();
        SettingActivity settings = ScreenSession.next(SettingActivity.class);
        settings.findViewById(R.id.btn_login_out).performClick();
        waitForNextScreen();

        assertEquals(ChoiceIDActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isLogged());
    }

    @Test
    public void thePasswordIsChangedBySmsCodeFromAccountManagement() {
        String id = ScreenSession.login(server, "13900000402", "1").getUserId();
        // A password is set first so the account has one to change, and the code from the login is
        // kept so that newCode can tell the next one apart.
        ScreenSession.<HttpResult>call(c -> AccountService.setPassword("abc12345", c));
        String loginCode = server.smsCode("13900000402");
        AccountManngerActivity account = accountManagement("13900000402");
        assertEquals("13900000402", ((TextView) account.findViewById(R.id.tv_mobile)).getText().toString());

        account.findViewById(R.id.tv_change_password).performClick();
        PassWordCodeActivity code = ScreenSession.next(PassWordCodeActivity.class);
        // tv_time asks the server to send a code.
        code.findViewById(R.id.tv_time).performClick();
        typeCode(code, newCode("13900000402", loginCode));
        // Entering the full code moves on to the reset screen without any further click.
        ReSetPasswordActivity reset = ScreenSession.next(ReSetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.edi_user_password)).setText("xyz98765");
        reset.findViewById(R.id.btn_reset_new_pwd).performClick();
        ScreenSession.waitFor(reset::isFinishing);

        assertEquals("xyz98765", user(id).get("passwd"));
    }

    @Test
    public void theMobileIsReboundBySmsCodeAndTheUserLogsInAgain() {
        String id = ScreenSession.login(server, "13900000403", "0").getUserId();
        AccountManngerActivity account = accountManagement("13900000403");
        ((EditText) account.findViewById(R.id.edi_new_mobile)).setText("13900000404");
        account.findViewById(R.id.tv_change_mobile).performClick();
        PhoneCodeActivity code = ScreenSession.next(PhoneCodeActivity.class);
        code.findViewById(R.id.tv_time).performClick();
        // The new number has never had a code, so old is null.
        typeCode(code, newCode("13900000404", null));
        waitForNextScreen();

        assertEquals("13900000404", user(id).get("mobile"));
        assertEquals(LoginByVerifyActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void englishIsSavedAndTheHomeScreenRebuildsInIt() {
        ScreenSession.login(server, "13900000405", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        SettingActivity.start();
        ScreenSession.next(SettingActivity.class).findViewById(R.id.language).performClick();
        LanguageSettingActivity language = ScreenSession.next(LanguageSettingActivity.class);
        language.findViewById(R.id.tv_en).performClick();
        ScreenSession.waitFor(() -> true);
        Intent next;
        // Skips started intents that carry no component and keeps the first one aimed at a named
        // activity.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (next.getComponent() == null);

        assertEquals("en-GB", PreferenceUtils.getString(R.string.language));
        // The home screen was built before the switch, and its configuration now reports English,
        // so the change reached an activity that already existed.
        assertEquals("en", home.getResources().getConfiguration().locale.getLanguage());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
