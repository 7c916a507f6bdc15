/*
 * Drives the recruiter's personal-info screen against a local server seeded from a file. Setup
 * starts the server, loads base data and signs in a freshly registered account. The test then
 * waits for the screen's own data, edits the name and email rows, saves, and checks both the
 * server's stored user and the result code handed back to the caller. A new server is started
 * before each test and stopped after it, so every test begins from the same seed.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrBasicMessageAvtivityTest {

    private StubServer server;

    @Before
    public void recruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData(); // as the splash does
        BaseApplication.setUser(TalentAccount.register(server, "13900000043", "1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savesTheEditedPersonalInfoAndReturns() throws Exception {
        HrBasicMessageAvtivity info = Robolectric.buildActivity(HrBasicMessageAvtivity.class).setup().get();
        final SelectItemText phone = (SelectItemText) info.findViewById(R.id.st_user_phone);
        // The screen fills its rows asynchronously. Waiting until the phone row's key equals the
        // registered number shows that the account's data is bound before anything is edited.
        TestServer.waitFor(() -> "13900000043".equals(phone.getSelKey()));
        ((SelectItemText) info.findViewById(R.id.st_user_name)).setSelItem(new SelectItemText.SelectItemData("Wang Fang", "Wang Fang"));
        ((SelectItemText) info.findViewById(R.id.st_user_email)).setSelItem(new SelectItemText.SelectItemData("wf@harbor.example", "wf@harbor.example"));

        info.findViewById(R.id.icon_save).performClick();
        // Saving is asynchronous. The activity finishing marks the end of the save, so only after
        // this wait can the stored records be read.
        TestServer.waitFor(info::isFinishing);

        // Only the first user record is read. It must hold the typed name and email, and the
        // screen must have set result code 101.
        Map<String, Object> user = server.records("user").get(0);
        assertEquals("Wang Fang", user.get("userName"));
        assertEquals("wf@harbor.example", user.get("userEmail"));
        assertEquals(101, shadowOf(info).getResultCode());
    }
}
