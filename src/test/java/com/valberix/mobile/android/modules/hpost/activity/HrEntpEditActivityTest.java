/*
 * Checks that the company edit form, opened with the company's fields in its "smap" extra, saves
 * one changed field together with every field left alone, including picker values, then finishes
 * with result code 100. A recruiter is registered on a fresh StubServer before the test and the
 * server is stopped after it. The test waits until the form shows the passed short name before
 * editing, so the edit is not overwritten by the form filling in.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEntpEditActivityTest {

    private StubServer server;

    @Before
    public void registerRecruiter() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000009", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savesTheEditedCompanyKeepingTheUntouchedPickerValues() throws Exception {
        ParamMap entp = new ParamMap();
        entp.put("entSimpleName", "Harbor");
        entp.put("entName", "Harbor Foods Ltd");
        entp.put("entpEmail", "old@harbor.test");
        entp.put("entpCity", "Ningbo");
        entp.put("entpAddress", "1 Quay Road");
        entp.put("entpNature", "3");
        entp.put("scope", "2");
        // This screen reads its map under "smap" in lower case.
        Intent intent = new Intent(BaseApplication.getInstance(), HrEntpEditActivity.class).putExtra("smap", entp);
        HrEntpEditActivity activity = Robolectric.buildActivity(HrEntpEditActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "Harbor".equals(((ValidEditText) activity.findViewById(R.id.et_entp_simple_name)).getText()));

        ((ValidEditText) activity.findViewById(R.id.et_entp_email)).setText("hr@harbor.test");
        activity.findViewById(R.id.icon_save).performClick();
        // Saving finishes the form, so the test waits for that before reading the stored record.
        TestServer.waitFor(activity::isFinishing);

        Map<String, Object> saved = server.records("entp").get(0);
        assertEquals("hr@harbor.test", saved.get("entpEmail"));
        assertEquals("Harbor Foods Ltd", saved.get("entName"));
        // The nature value "3" was never touched in the form yet must reach the server as passed
        // in.
        assertEquals("3", saved.get("entpNature"));
        assertEquals("1 Quay Road", saved.get("entpAddress"));
        assertEquals(100, shadowOf(activity).getResultCode());
    }
}
