/*
 * Checks that a recruiter whose company was saved with an authProcessStatus value can add a named
 * circle from the circle list. The list activity starts the add activity. The add activity's
 * result is handed back by hand, and the list must then show the new circle. The server must end
 * with exactly one circle record holding that name.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;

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
public class HrEntpCircleAvtivityTest {

    private StubServer server;

    @Before
    public void aRecruiterWhoseCompanyIsCertified() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000151", "1");
        // Both the company name and authProcessStatus "2" are saved through the module API before
        // any screen opens.
        ModuleData.post("/mobile/mod106/entp/saveEntp.do", ModuleData.params().add("entName", "Quay Four").add("authProcessStatus", "2"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNamedCircleIsSavedAndListed() throws Exception {
        HrEntpCircleAvtivity circles = Robolectric.buildActivity(HrEntpCircleAvtivity.class).setup().get();
        // The list's loading dialog keeps taps off the screen until the list is bound.
        ListView list = ((SwipePullListView) circles.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        // An adapter on the refreshable list shows the first load has been bound. Only then does
        // the add icon take taps.
        TestServer.waitFor(() -> list.getAdapter() != null);
        circles.findViewById(R.id.icon_add).performClick();
        // The add screen is started after an asynchronous step. Polling with peek leaves the
        // intent queued, and getNextStartedActivity then takes it.
        TestServer.waitFor(() -> shadowOf(circles).peekNextStartedActivity() != null);
        Intent adding = shadowOf(circles).getNextStartedActivity();
        assertEquals(HrAddCircleActivity.class.getName(), adding.getComponent().getClassName());

        HrAddCircleActivity add = Robolectric.buildActivity(HrAddCircleActivity.class, adding).setup().get();
        ((ValidEditText) add.findViewById(R.id.et_circle_name)).setText("Crane Drivers");
        add.findViewById(R.id.icon_save).performClick();
        // Robolectric does not return a finished activity's result on its own. The add screen's
        // result code and intent are fed to the list activity as if it had come back from it,
        // which triggers the list's result handling.
        shadowOf(circles).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Ui.waitForText(circles, "Crane Drivers");

        List<Map<String, Object>> saved = server.records("circle");
        // A single stored circle shows the save ran once and created no duplicate.
        assertEquals(1, saved.size());
        assertEquals("Crane Drivers", saved.get(0).get("circleName"));
    }
}
