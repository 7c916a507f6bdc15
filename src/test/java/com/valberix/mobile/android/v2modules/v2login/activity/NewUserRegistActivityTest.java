/*
 * Checks talent registration by SMS code. The test enters a phone number and asks for a code. It
 * waits until the server has issued one, reads it back, enters it with a password and registers.
 * The next screen must be the profile-completion activity, and the server's first user record must
 * hold the phone number.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewUserRegistActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewTalentRegistersWithTheSmsCodeAndCompletesHisProfileNext() throws Exception {
        NewUserRegistActivity regist = Robolectric.buildActivity(NewUserRegistActivity.class).setup().get();
        EditText phone = (EditText) regist.findViewById(R.id.et_cellphone);
        phone.setText("13800000303");
        regist.findViewById(R.id.btn_send_key).performClick();
        // The code is issued asynchronously, so the test waits until the server has a code for the
        // number.
        TestServer.waitFor(() -> server.smsCode("13800000303") != null);
        ((EditText) regist.findViewById(R.id.et_input_key)).setText(server.smsCode("13800000303"));
        ((EditText) regist.findViewById(R.id.et_password)).setText("pass123");
        regist.findViewById(R.id.btn_go_regist).performClick();

        // Registering must lead to the profile-completion screen, and the first stored user must
        // carry the entered number as its mobile.
        assertEquals(TalentCompleteInfoActivity.class.getName(), TalentAccount.nextStarted(regist).getComponent().getClassName());
        assertEquals("13800000303", server.records("user").get(0).get("mobile"));
    }
}
