/*
 * Tests the two-level province and city picker against the seeded stub server, after base data is
 * loaded the way the splash loads it. It waits until the province list has an adapter, then picks
 * the first province and the first city row. The picker must then finish with result code 102 and
 * put the city name in the value extra.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoiceCityActivityTest {
    private StubServer server;

    @Before
    public void baseData() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The view for row 0 is built from the adapter and passed to performItemClick, so the list's
     * item-click listener runs as if that row were tapped.
     */
    private static void pickFirst(ListView list) {
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void aProvinceThenACityReturnsTheCity() throws Exception {
        ChoiceCityActivity pick = Robolectric.buildActivity(ChoiceCityActivity.class).setup().get();
        TestServer.waitFor(() -> pick.findViewById(R.id.list1) != null && ((ListView) pick.findViewById(R.id.list1)).getAdapter() != null);
        pickFirst((ListView) pick.findViewById(R.id.list1));
        ListView cities = (ListView) pick.findViewById(R.id.list2);
        // The expected name is the text before "===" in adapter item 1; for an item "A===7" it
        // would be "A". Clicking row 0 must return it.
        String first = ((String) cities.getAdapter().getItem(1)).split("===")[0];
        pickFirst(cities);

        // The picker must set code 102 and finish itself, without any back press.
        assertEquals(102, shadowOf(pick).getResultCode());
        assertEquals(first, shadowOf(pick).getResultIntent().getStringExtra("value"));
        assertTrue(pick.isFinishing());
    }
}
