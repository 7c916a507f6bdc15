/*
 * Edits a saved resume on the edit screen and checks what the server stores after saving. Setup
 * starts a fresh stub server, registers and logs in a talent, saves a resume named Zhang San and
 * loads the base data before any screen opens. The test loads the resume detail into a ParamMap,
 * overrides two fields and opens the edit screen with it. It then works the education picker by
 * hand through the captured intent and result, fills the remaining fields and saves. The screen
 * finishing with result code 200 is checked before the stored record.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.talent.model.bpo.ResumeDetailBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditResumeInfoActivityTest {

    private StubServer server;

    @Before
    public void talentWithAResume() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000008", "0");
        TalentAccount.login("13800000008");
        new TalentUserOneStepBpo(app).saveResumeData("Zhang San", "Fudan", "Clerk", "04", "06");
        new CopyOfBaseDataBpo(app).loadBaseData();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void editsTheResumeWithAPickedEducationAndSavesIt() throws Exception {
        ParamMap resume = new ParamMap();
        // Loads the current resume detail from the server into a ParamMap, which is the type
        // passed as the resumeMap extra.
        resume.putAll(new ResumeDetailBpo(BaseApplication.getInstance()).loadResumeDetail(null, "true"));
        // Job status and work years are overridden before the screen opens, so their values are
        // fixed in what the form starts with.
        resume.put("userJobStatus", "01");
        resume.put("workYears", "02");
        Intent intent = new Intent(BaseApplication.getInstance(), EditResumeInfoActivity.class).putExtra("resumeMap", resume);
        final EditResumeInfoActivity edit = Robolectric.buildActivity(EditResumeInfoActivity.class, intent).setup().get();
        // Waits until the name field shows the resume's name, which marks the form as filled from
        // the map.
        TestServer.waitFor(() -> "Zhang San".equals(text(edit, R.id.edit_resume_name)));

        edit.findViewById(R.id.edit_resume_edu).performClick();
        // Builds the education picker from the captured intent, clicks position 2, then hands the
        // picker's result code and intent back with receiveResult, because Robolectric does not
        // pass results between activities.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        TelentSelectEducationActivity picker = Robolectric.buildActivity(TelentSelectEducationActivity.class, pick.intent).setup().get();
        ListView options = (ListView) picker.findViewById(R.id.lv_text);
        options.performItemClick(null, 2, 2);
        shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Position 2 of the picker puts 硕士 on the form, and the same choice is checked as the
        // stored code 07 below.
        assertEquals("硕士", text(edit, R.id.edit_resume_edu));

        ((ValidEditText) edit.findViewById(R.id.edit_resume_sex)).setText("女");
        ((ValidEditText) edit.findViewById(R.id.edit_resume_hope_city)).setText("上海");
        ((ValidEditText) edit.findViewById(R.id.edit_resume_hope_detail_address)).setText("88 Dock Road");
        ((ValidEditText) edit.findViewById(R.id.edit_resume_phone)).setText("13800000008");
        ((ValidEditText) edit.findViewById(R.id.edit_resume_email)).setText("zhang@mail.example");
        // Sex, city, address, phone and email are filled just above; the save click then sends the
        // form and the screen finishes.
        edit.findViewById(R.id.icon_save).performClick();
        // Waits until the screen is finishing before reading its result and the server record.
        TestServer.waitFor(edit::isFinishing);

        assertEquals(200, shadowOf(edit).getResultCode());
        Map<String, Object> saved = server.records("resume").get(0);
        // The form shows labels while the server keeps codes: 硕士 is stored as 07 and 女 as 1, while
        // the city is stored as typed.
        assertEquals("07", saved.get("eduBackground"));
        assertEquals("1", saved.get("userSex"));
        assertEquals("上海", saved.get("expectCity"));
    }

    /**
     * Reads the field through ValidEditText, whose getText already returns a String here.
     */
    private static String text(EditResumeInfoActivity activity, int id) {
        return ((ValidEditText) activity.findViewById(id)).getText();
    }
}
