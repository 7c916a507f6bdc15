/*
 * Robolectric test that the nearby-jobs screen centres its map search on the device's location fix
 * and, after the screen restarts, shows a marker for each nearby job the stub server returns. A
 * stub server seeded from a JSON file is started before each test and stopped after it.
 */
package com.valberix.mobile.android.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.TalentNearByPostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapFragmentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The expected post name asserted below has to match this seed's data.
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads each marker's overlay data map and collects its postName, in the order getMarkers()
     * returns the markers.
     */
    private static List<Object> shownPostNames(BaiduMapFragment map) {
        List<Object> names = new ArrayList<>();
        for (com.baidu.mapapi.map.Marker marker : map.mkHolder.getMarkers()) {
            BallonOverlay overlay = map.mkHolder.getOverlay(marker);
            names.add(((Map<?, ?>) overlay.getData()).get("postName"));
        }
        return names;
    }

    @Test
    public void theNearbyJobsScreenShowsTheJobsAroundTheDevicesFix() throws Exception {
        // Granted before the screen is built, so it can request location updates when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<TalentNearByPostActivity> screen = Robolectric.buildActivity(TalentNearByPostActivity.class).setup();
        BaiduMapFragment map = (BaiduMapFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);

        Location hangzhou = new Location(LocationManager.GPS_PROVIDER);
        hangzhou.setLatitude(30.26);
        hangzhou.setLongitude(120.16);
        hangzhou.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix reaches the map asynchronously, so the test waits until the search point's
        // longitude matches instead of checking at once.
        shadowOf(locations).simulateLocation(hangzhou);
        TestServer.waitFor(() -> map.getSearchPoint().getLongitude() == 120.16);
        // A full pause-to-resume cycle; markers are awaited only after it.
        screen.pause().stop().restart().start().resume();
        TestServer.waitFor(() -> !map.mkHolder.getMarkers().isEmpty());

        // Exactly one job, named Android Developer, is expected around this point.
        assertEquals("[Android Developer]", shownPostNames(map).toString());
    }
}
