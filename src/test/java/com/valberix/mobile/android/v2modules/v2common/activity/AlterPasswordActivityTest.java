/*
 * Tests the change-password screen against a stub server seeded from a JSON file, with a logged-in
 * job seeker whose password is pass123. change() fills the current, new and repeat fields and
 * clicks update. A matching repeat must clear the logged-in user, open the not-logged-in talent
 * home and store the new password on the server. A mismatched repeat must leave the stored
 * password unchanged.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlterPasswordActivityTest {
    /**
     * A new server is started from the seed before each test and stopped after it, so changes made
     * in one test do not carry into the next.
     */
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000307");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private AlterPasswordActivity change(String current, String fresh, String repeat) throws Exception {
        AlterPasswordActivity alter = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
        // Waiting for the update button keeps findViewById from returning null before the layout
        // is in place.
        TestServer.waitFor(() -> alter.findViewById(R.id.btn_update) != null);
        ((EditText) alter.findViewById(R.id.et_normal_password)).setText(current);
        ((EditText) alter.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) alter.findViewById(R.id.et_repeat_new_password)).setText(repeat);
        // The outcome is read from the started activity and the server records afterwards, not
        // from the click itself.
        alter.findViewById(R.id.btn_update).performClick();
        return alter;
    }

    @Test
    public void aChangedPasswordIsStoredAndTheUserLogsInAgain() throws Exception {
        AlterPasswordActivity alter = change("pass123", "newpass456", "newpass456");

        // nextStarted advances the main looper for up to 10 seconds, so a reply that is handled
        // asynchronously still leads to the started screen.
        assertEquals(TalentNoLoginHomeActivity.class.getName(), TalentAccount.nextStarted(alter).getComponent().getClassName());
        assertNull(BaseApplication.getUserInfo());
        // Record 0 of the user table is expected to be the user registered in setup, and it now
        // holds the new password exactly as typed.
        assertEquals("newpass456", server.records("user").get(0).get("passwd"));
    }

    @Test
    public void aMistypedRepeatChangesNothing() throws Exception {
        change("pass123", "newpass456", "newpass457");
        // This is checked right after the click: the mismatch is expected to stop the change, so
        // the stored password stays pass123.
        assertEquals("pass123", server.records("user").get(0).get("passwd"));
    }
}
