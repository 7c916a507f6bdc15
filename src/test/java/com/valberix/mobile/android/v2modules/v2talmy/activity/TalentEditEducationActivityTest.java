/*
 * Checks that a job seeker adding a school on the education form saves one education record to the
 * resume. Setup signs in a seeded talent who has a resume and loads base data before any form is
 * built. The addFormWithSchool helper opens the form in add mode and fills the school name. Each
 * test then taps save and waits for the form to finish. The second test taps twice and checks that
 * only one record is saved.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentEditEducationActivityTest {
    /**
     * Started fresh for each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000309");
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData(); // as the splash does
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAddedSchoolIsSavedToTheResume() throws Exception {
        TalentEditEducationActivity edit = addFormWithSchool("Fudan University");
        ((EditText) edit.findViewById(R.id.et_specialty).findViewById(R.id.tv_sel_text)).setText("Logistics");
        edit.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(edit::isFinishing);

        assertTrue(edit.isFinishing());
        // The seed holds no education records, since a single save leaves exactly one, so index 0
        // is the school saved here.
        Map<String, Object> school = server.records("eduExp").get(0);
        assertEquals("Fudan University", school.get("schoolName"));
        assertEquals("Logistics", school.get("proName"));
    }

    @Test
    public void aSecondTapOnSaveBeforeTheFirstSaveAnswersAddsTheSchoolOnce() throws Exception {
        TalentEditEducationActivity edit = addFormWithSchool("Fudan University");
        edit.findViewById(R.id.right_text_btn).performClick();
        edit.findViewById(R.id.right_text_btn).performClick();
        // Both taps come before the first save answers, so a count of one shows the second tap
        // added nothing.
        TestServer.waitForSerialTasks(() -> edit.isFinishing());

        assertTrue(edit.isFinishing());
        assertEquals(1, server.records("eduExp").size());
    }

    /**
     * The action extra set to add opens an empty form; the wait allows for the school field to
     * appear only after the form has loaded.
     */
    private static TalentEditEducationActivity addFormWithSchool(String school) throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentEditEducationActivity.class).putExtra("action", "add");
        TalentEditEducationActivity edit = Robolectric.buildActivity(TalentEditEducationActivity.class, intent).setup().get();
        TestServer.waitFor(() -> edit.findViewById(R.id.et_school_name) != null);
        ((EditText) edit.findViewById(R.id.et_school_name).findViewById(R.id.tv_sel_text)).setText(school);
        return edit;
    }
}
