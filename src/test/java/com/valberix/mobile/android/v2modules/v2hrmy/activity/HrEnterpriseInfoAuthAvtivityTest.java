/*
 * Checks that a recruiter reaches the company-info screen through the fourth tab of the logged-in
 * home and that an edited company name reaches the server. Setup logs a recruiter in and posts a
 * company name through the module API, so the screen has data to load. The test walks from the
 * home to the tab, then the company row, builds the started activity from its intent, replaces the
 * name and saves.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEnterpriseInfoAuthAvtivityTest {

    private StubServer server;

    @Before
    public void aRecruiterWithACompany() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000111", "1");
        // The company is posted after login, so the request is made as the recruiter who just
        // signed in.
        ModuleData.post("/mobile/mod200/entp/saveEntpInfo.do", ModuleData.params().add("entName", "Quay Four"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMeTabOpensTheCompanyInfoWhichSavesTheEditedName() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_4).performClick();
        // Clicking the tab leaves work queued on the main looper. Idling the looper runs it, so
        // the tab's views exist before the polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The company row is clicked only once the home holds an entpId parameter. This is the
        // test's sign that the company has been loaded.
        TestServer.waitFor(() -> home.getParamString("entpId") != null);
        home.findViewById(R.id.it_entp_info).performClick();
        // Robolectric records started activities instead of launching them. The intent is taken
        // from the shadow, and the target activity is built by hand from it.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HrEnterpriseInfoAuthAvtivity.class.getName(), open.getComponent().getClassName());

        HrEnterpriseInfoAuthAvtivity info = Robolectric.buildActivity(HrEnterpriseInfoAuthAvtivity.class, open).setup().get();
        // The old name must appear before the edit. That way the new name replaces loaded data
        // rather than racing the load.
        Ui.waitForText(info, "Quay Four");
        ((SelectItemText) info.findViewById(R.id.st_entp_name)).setSelItem(new SelectItemText.SelectItemData("Quay Five", "Quay Five"));
        info.findViewById(R.id.icon_save).performClick();
        TestServer.waitFor(info::isFinishing);

        // The last entp record is taken, not the first, so earlier records in the seed do not
        // decide the check.
        Map<String, Object> entp = server.records("entp").get(server.records("entp").size() - 1);
        assertEquals("Quay Five", entp.get("entName"));
    }
}
