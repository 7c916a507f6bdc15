/*
 * Drives the profile-completion screen for a freshly registered, logged-in account against a stub
 * server seeded from seed.json. It then checks two results: which screen was started next, and
 * which resume records the server kept. Setup starts the server, registers and logs in the
 * account, and loads base data before any activity is built. Teardown stops the server, so each
 * test runs on a fresh one.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentCompleteInfoActivityTest {
    private StubServer server;

    @Before
    public void newTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000304", "0");
        TalentAccount.login("13800000304");
        // Loaded before the activity is built in the test, so the data is already in place when
        // the screen starts.
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewTalentsProfileStartsHisResumeAndOpensHisHome() throws Exception {
        TalentCompleteInfoActivity info = Robolectric.buildActivity(TalentCompleteInfoActivity.class).setup().get();
        // The name field may not be in the view tree straight after setup, so the test waits for
        // it before typing into its inner text view.
        TestServer.waitFor(() -> info.findViewById(R.id.st_user_name) != null);
        ((EditText) info.findViewById(R.id.st_user_name).findViewById(R.id.tv_sel_text)).setText("Han Meimei");
        info.findViewById(R.id.tv_start).performClick();

        // The click must lead to the logged-in home, and exactly one resume record must then
        // exist, holding the typed name under userName.
        assertEquals(TalentLoginedHomeActivity.class.getName(), TalentAccount.nextStarted(info).getComponent().getClassName());
        List<Map<String, Object>> resumes = server.records("resume");
        assertEquals(1, resumes.size());
        assertEquals("Han Meimei", resumes.get(0).get("userName"));
    }
}
