/*
 * Tests the video resume hub and the screens it opens, with a logged-in talent and base data
 * loaded. One test picks a hoped-for post through the three-level post picker and checks that the
 * resume gets the chosen category name and code. Another saves two education entries and checks
 * that the education screen lists both. The last runs the open-setting screen with no network and
 * checks the failure toast and the final state of the open-all box. The picker's result is fed
 * back by hand, because Robolectric does not pass results between activities built separately.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentVideoResumeActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000314");
        // Post categories come from this base data, so it is loaded before the picker is opened.
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData(); // as the splash does
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHopedForPostPickedInTheHubIsSavedToTheResume() throws Exception {
        TalentVideoResumeActivity hub = Robolectric.buildActivity(TalentVideoResumeActivity.class).setup().get();
        TestServer.waitFor(() -> hub.findViewById(R.id.tv_hope_post) != null);
        // The selector rows share a layout, so the clickable rl_sel_layout is looked up inside the
        // hope-post row.
        hub.findViewById(R.id.tv_hope_post).findViewById(R.id.rl_sel_layout).performClick();
        Intent pick = TalentAccount.nextStarted(hub);
        assertEquals(ChoicePostActivity.class.getName(), pick.getComponent().getClassName());

        ChoicePostActivity picker = Robolectric.buildActivity(ChoicePostActivity.class, pick).setup().get();
        // The picker is three chained lists, and each level fills only after the level above has a
        // selection, so each level is awaited before its first item is picked.
        for (int level : new int[]{R.id.list1, R.id.list2, R.id.list3}) {
            TestServer.waitFor(() -> picker.findViewById(level) != null && ((ListView) picker.findViewById(level)).getCount() > 0);
            ListView list = (ListView) picker.findViewById(level);
            // A real row view is passed to the click; index 0 picks the first entry at each level.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        // Hands the picker's result code and intent to the hub, as the result of the pick request.
        shadowOf(hub).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The hub saves after it receives the result, so the test waits on the stored code.
        TestServer.waitFor(() -> "120101".equals(server.records("resume").get(0).get("postCatgCode")));
        assertEquals("仓库主管", server.records("resume").get(0).get("postCatg"));
        assertEquals("120101", server.records("resume").get(0).get("postCatgCode"));
    }

    @Test
    public void theEducationRowOpensTheTalentsEntriesAllShown() throws Exception {
        for (String school : new String[]{"Fudan University", "Tongji University"}) { // as the education form sends them
            // Two distinct entries are saved, so the education list should show two rows.
            ModuleData.post("/mobile/mod200/resume/saveEdu.do", ModuleData.params().add("schoolName", school).add("proName", "Logistics")
                    .add("education", "04").add("startTime", "2010-09").add("endTime", "2014-06").add("eduDesc", ""));
        }
        TalentVideoResumeActivity hub = Robolectric.buildActivity(TalentVideoResumeActivity.class).setup().get();
        TestServer.waitFor(() -> hub.findViewById(R.id.tv_education_expericence) != null);
        View row = hub.findViewById(R.id.tv_education_expericence);
        // The rows share a selector layout, so the title confirms that this is the education row.
        assertEquals("教育经历", ((TextView) row.findViewById(R.id.tv_sel_title)).getText().toString());
        row.findViewById(R.id.rl_sel_layout).performClick();
        TalentEducationActivity entries = Robolectric.buildActivity(TalentEducationActivity.class, TalentAccount.nextStarted(hub)).setup().get();

        ListView list = (ListView) entries.findViewById(R.id.lv_list);
        // Children appear only after layout, so both the count and the children are awaited; two
        // children means that every entry is on screen at once.
        TestServer.waitFor(() -> list.getCount() == 2 && list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void anOpenSettingTheServerDoesNotSaveGoesBackAndIsReported() throws Exception {
        // as the video resume's open-setting row starts it
        Intent open = new Intent(BaseApplication.getInstance(), TalentResumeOpenSettingActivity.class)
                .putExtra("resumeStatus", "0").putExtra("resumeId", String.valueOf(server.records("resume").get(0).get("id")));
        TestServer.start(); // nothing queued: the network drops each request
        // The screen is built after the network is cut, so its save request fails.
        TalentResumeOpenSettingActivity screen = Robolectric.buildActivity(TalentResumeOpenSettingActivity.class, open).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_company_open)).performClick();
        // Any toast ends the wait, and the assertion below checks which toast it was.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Points the app.server property back at the stub server once the failure has been seen.
        System.setProperty("app.server", server.baseUrl());

        assertEquals("连接失败，请检查你的网络设置!", ShadowToast.getTextOfLatestToast());
        // The open-all box is expected to be checked after the failed save.
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_open_all)).isChecked());
    }
}
