/*
 * Drives the nearby-talent search screen against a stub server. Setup seeds one talent wishing for
 * a cook post near a fixed point and logs in a recruiter. The test then feeds the device a GPS
 * fix, searches by keyword and reads the names off the map's markers. The search point must follow
 * the simulated fix before the search is sent, so results are gathered around the device. A fresh
 * stub server per test keeps every run on the same seed.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.baidu.mapapi.map.Marker;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.fragment.BaiduMapFragment;
import com.valberix.mobile.android.common.widget.map.MarkerHolder;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostNearByTalentActivityTest {

    private StubServer server;

    @Before
    public void aCookNearbyAndARecruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // The talent's position is about a hundredth of a degree from the simulated fix, so it is
        // close enough to count as nearby.
        HrSide.talent(server, "13900000141", "userName", "Zhou Yu", "expectPost", "Cook", "positionlat", "30.27", "positionlng", "120.15");
        HrSide.login(server, "13900000142", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchingAfterTheDevicesFixMarksTheTalentsAroundIt() throws Exception {
        // Without the fine location permission the screen would not receive the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PostNearByTalentActivity screen = Robolectric.buildActivity(PostNearByTalentActivity.class).setup().get();
        BaiduMapFragment map = (BaiduMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits until the map fragment takes the fix as its search point; searching earlier would
        // search around whatever point it started with.
        TestServer.waitFor(() -> map.getSearchPoint().getLongitude() == 120.16);

        ((EditText) map.getView().findViewById(R.id.et_search_view)).setText("Cook");
        map.getView().findViewById(R.id.ic_serarch_icon).performClick();
        // The marker holder is a private field of the fragment and is read by reflection, so
        // renaming that field breaks this test.
        Field field = BaiduMapFragment.class.getDeclaredField("mkHolder");
        field.setAccessible(true);
        MarkerHolder marks = (MarkerHolder) field.get(map);
        TestServer.waitFor(() -> !marks.getMarkers().isEmpty());

        List<Object> names = new ArrayList<>();
        for (Marker marker : marks.getMarkers()) {
            // Each marker's overlay carries its row as a map, and the name is taken from that map.
            names.add(((Map<?, ?>) marks.getOverlay(marker).getData()).get("name"));
        }
        assertEquals("[Zhou Yu]", names.toString());
        // Checks that the search left the search point on the fix; the 1e-9 delta allows only
        // floating error.
        assertEquals(120.16, map.getSearchPoint().getLongitude(), 1e-9);
    }
}
