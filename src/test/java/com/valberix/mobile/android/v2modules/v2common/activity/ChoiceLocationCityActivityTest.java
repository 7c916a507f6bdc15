/*
 * Tests the city picker as reached from the talent cast map. A job seeker is registered and set as
 * the app user, base data is loaded and fine location is granted before the map screen is built.
 * Clicking the city control must start the location city picker for a result. That picker is
 * driven like the plain city picker, and its result code and intent are handed back to the map,
 * which must show the chosen city.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.activity.TanlentMapVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoiceLocationCityActivityTest {
    private StubServer server;
    /**
     * Kept as a field so that teardown can run the map screen through pause, stop and destroy.
     */
    private ActivityController<TanlentMapVideoActivity> controller;

    @Before
    public void talentOnTheCastMap() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // The user is only registered and set on the application, without the login call the other
        // tests use.
        BaseApplication.setUser(TalentAccount.register(server, "13800000336", "0"));
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData(); // as the splash does
        // Granted before the map screen is built, so the screen finds the location permission
        // already held when it sets up.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        // The screen finishes its teardown while the stub server is still running, and only then
        // is the server stopped.
        controller.pause().stop().destroy();
        server.stop();
    }

    private static void pickFirst(ListView list) {
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void theCityPickedOnTheCastMapIsShownAsItsSearchCity() throws Exception {
        controller = Robolectric.buildActivity(TanlentMapVideoActivity.class).setup();
        TanlentMapVideoActivity map = controller.get();
        map.findViewById(R.id.choice_city).performClick();
        // The for-result record keeps the intent that the map sent; the same intent is passed back
        // to receiveResult below, so the map can match the result to its request.
        Intent open = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceLocationCityActivity.class.getName(), open.getComponent().getClassName());

        ChoiceLocationCityActivity pick = Robolectric.buildActivity(ChoiceLocationCityActivity.class, open).setup().get();
        TestServer.waitFor(() -> pick.findViewById(R.id.list1) != null && ((ListView) pick.findViewById(R.id.list1)).getAdapter() != null);
        pickFirst((ListView) pick.findViewById(R.id.list1));
        ListView cities = (ListView) pick.findViewById(R.id.list2);
        // The expected name is the text before "===" in item 1 of the city list; row 0 is then
        // clicked.
        String first = ((String) cities.getAdapter().getItem(1)).split("===")[0];
        pickFirst(cities);

        // receiveResult delivers the picker's code and intent to the map's activity-result
        // handling, as the system would when the picker finishes.
        shadowOf(map).receiveResult(open, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(first, ((TextView) map.findViewById(R.id.choiced_city)).getText().toString());
    }
}
