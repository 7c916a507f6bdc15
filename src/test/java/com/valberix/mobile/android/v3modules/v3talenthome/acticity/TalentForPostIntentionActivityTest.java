/*
 * Fills the job-intention form with four picks, saves it, and checks both what reaches the stub
 * server and what the activity hands back to its caller. Each test starts an empty server and
 * registers a talent account, which becomes the app's current user before the form is built.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentForPostIntentionActivityTest {

    private StubServer server;

    @Before
    public void registerTalent() throws Exception {
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000051", "0"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets a picker's selection directly as a key plus its display text, bypassing the picker UI.
     * The checks below show that the post is saved by its text but the city by its key.
     */
    private static void pick(TalentForPostIntentionActivity form, int id, String key, String text) {
        ((SelectItemText) form.findViewById(id)).setSelItem(new SelectItemText.SelectItemData(key, text));
    }

    @Test
    public void theTalentsJobIntentionIsSavedAndItsPostHandedToTheHome() throws Exception {
        TalentForPostIntentionActivity form = Robolectric.buildActivity(TalentForPostIntentionActivity.class).setup().get();
        pick(form, R.id.st_expect_post, "2001", "Android engineer");
        pick(form, R.id.st_work_type, "1", "全职");
        pick(form, R.id.st_expect_city, "330100", "Hangzhou");
        pick(form, R.id.st_expect_salary, "3", "8000-10000");
        form.findViewById(R.id.ll_save).performClick();
        // Saving is asynchronous and the form finishes once it completes, so waiting on
        // isFinishing puts the server and result checks after the save.
        TestServer.waitFor(form::isFinishing);

        Map<String, Object> resume = server.records("resume").get(0);
        assertEquals("Android engineer", resume.get("post"));
        assertEquals("330100", resume.get("expectCity"));
        assertEquals(100, shadowOf(form).getResultCode());
        assertEquals("Android engineer", shadowOf(form).getResultIntent().getStringExtra("IntentString"));
    }
}
