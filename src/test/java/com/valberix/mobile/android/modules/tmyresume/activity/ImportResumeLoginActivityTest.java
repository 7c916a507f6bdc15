/*
 * Checks importing a resume from an outside job site through two import screens, the original one
 * and the v2 one, which the shared helper drives with the same view ids. Setup starts a stub
 * server and registers a talent without logging in. The helper opens the screen with a site code
 * and name, enters an account and password, and logs in. It then waits for exactly one listed
 * resume, picks it, confirms and waits for the screen to finish. Each test then checks the resume
 * link stored on the server.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImportResumeLoginActivityTest {

    private StubServer server;

    @Before
    public void registerTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000003", "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the import screen of type for a job site, logs in there and imports the first resume the site lists. */
    private static <T extends Activity> T importFirstResume(Class<T> type) throws InterruptedException {
        // The code and entpName extras name the job site the screen imports from.
        Intent intent = new Intent(BaseApplication.getInstance(), type).putExtra("code", "51job").putExtra("entpName", "前程无忧");
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_talent_import_source_account)).setText("zhang@mail.example");
        ((EditText) activity.findViewById(R.id.et_talent_import_source_password)).setText("secret");
        activity.findViewById(R.id.btn_login).performClick();
        // Waits for exactly one row; any other count keeps the wait from succeeding.
        TestServer.waitFor(() -> activity.findViewById(R.id.lv_text) != null
                && ((ListView) activity.findViewById(R.id.lv_text)).getAdapter() != null
                && ((ListView) activity.findViewById(R.id.lv_text)).getAdapter().getCount() == 1);

        ListView resumes = (ListView) activity.findViewById(R.id.lv_text);
        resumes.performItemClick(null, 0, 0);
        // Picking a row opens a confirm dialog, and its positive button goes on with the import.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        TestServer.waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void importsAResumeFoundOnAJobSite() throws Exception {
        ImportResumeLoginActivity activity = importFirstResume(ImportResumeLoginActivity.class);

        // The original import screen finishes with result code 300 after the import.
        assertEquals(300, shadowOf(activity).getResultCode());
        List<Map<String, Object>> resumesOfServer = server.records("resume");
        assertEquals(1, resumesOfServer.size());
        // The stored href is the link of the one listed resume, so it shows which resume was
        // imported.
        assertEquals("http://resume.jobsite.example/900511", resumesOfServer.get(0).get("href"));
    }

    @Test
    public void theV2ImportListsTheJobSitesResumesAsWell() throws Exception {
        // Only the stored link is checked for the v2 screen; its result code is not.
        importFirstResume(com.valberix.mobile.android.v2modules.v2talmy.activity.ImportResumeLoginActivity.class);
        assertEquals("http://resume.jobsite.example/900511", server.records("resume").get(0).get("href"));
    }
}
