/*
 * Covers password recovery against a stub server. A phone number is entered and an SMS code is
 * sent. The code screen then takes the digits, and the reset screen is started with that code. A
 * second test checks that typed digits become masked. input walks the view tree depth first and
 * returns the first EditText with input filters, which is how both tests reach the field that
 * takes the code inside the code widget.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.resetPassword.ResetPasswordActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindBackPwdVerifyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static EditText input(View v) {
        // Only an EditText with at least one filter counts, so other EditTexts in the tree are
        // passed over.
        if (v instanceof EditText && ((EditText) v).getFilters().length > 0) return (EditText) v;
        // For a view that is not a group the loop never runs and null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = input(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aRegisteredUserVerifiesTheSmsCodeAndGoesOnToANewPassword() throws Exception {
        FindBackPwdVerifyActivity.launch();
        FindBackPwdVerifyActivity verify = Robolectric.buildActivity(FindBackPwdVerifyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.edi_user_account)).setText("13900000800");
        verify.findViewById(R.id.get_validdate_code).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next build can still take it.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        FindPassWordCodeActivity code = Robolectric.buildActivity(FindPassWordCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText digits = input(code.findViewById(R.id.edittext));
        // Digits are appended one at a time, using the code the stub server sent for this number.
        for (char c : server.smsCode("13900000800").toCharArray()) digits.append(String.valueOf(c));
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent reset = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen must carry the same code under reset_pwd_code.
        assertEquals(server.smsCode("13900000800"), reset.getStringExtra("reset_pwd_code"));
    }

    @Test
    public void theTypedCodeDigitsAreMaskedAfterAMoment() {
        FindPassWordCodeActivity code = Robolectric.buildActivity(FindPassWordCodeActivity.class,
                new Intent().putExtra("phoneNum", "13900000800")).setup().get();
        ViewGroup field = code.findViewById(R.id.edittext);
        for (char c : "12".toCharArray()) input(field).append(String.valueOf(c));
        // Advancing the main looper 600 ms lets any delayed masking run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The field's first child holds the digit boxes; the first two, which took the typed
        // digits, must both be masked.
        ViewGroup boxes = (ViewGroup) field.getChildAt(0);
        for (int i = 0; i < 2; i++) {
            assertTrue(((EditText) boxes.getChildAt(i)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }
}
