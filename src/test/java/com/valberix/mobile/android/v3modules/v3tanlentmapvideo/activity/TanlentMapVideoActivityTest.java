/*
 * Robolectric tests of the talent map-video activity against a stub server seeded from a temporary
 * JSON file that holds one preview cast with liveState "1" and a "lat,lng" location string. Before
 * each test, a user is registered, the application's stored coordinates are zeroed and
 * fine-location permission is granted. openAtTheCastsFix builds the activity and feeds it a
 * network location fix. castMarkers then reads the map fragment's private marker holder by
 * reflection and waits for the cast's single marker. The tests tap the marker, its balloon and the
 * start button, and check the intents each one starts.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmapvideo.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.map.MarkerHolder;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TanlentMapVideoActivityTest {

    private StubServer server;
    /**
     * Set only in openAtTheCastsFix, so every test must call it; the teardown dereferences it.
     */
    private ActivityController<TanlentMapVideoActivity> controller;

    /** A job seeker on a phone with no fix yet; one cast is on air in the stand-in, at the Bund. */
    @Before
    public void registerTalent() throws Exception {
        // The seed is written to a temp file removed when the JVM exits.
        File onAir = File.createTempFile("cast", ".json");
        onAir.deleteOnExit();
        // The roomid and rtmpPullUrl values written here are the ones later read back from the
        // player intent, and the location string is parsed into the marker position.
        Files.write(onAir.toPath(), ("{\"preview\": [{\"id\": \"900921\", \"liveState\": \"1\", \"location\": \"31.2400,121.4900\","
                + " \"webcastTitle\": \"Harbour Tech live\", \"roomid\": \"5521\", \"rtmpPullUrl\": \"rtmp://live.test/5521\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(onAir.getPath());
        BaseApplication.setUser(TalentAccount.register(server, "13900000112", "0"));
        // Zeroed so that any coordinates the start button sends must come from the simulated fix,
        // not from state left in the application.
        BaseApplication.setLatitude(0);
        BaseApplication.setLongitude(0);
        // Granted before the activity is built, so its location request is allowed.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        // The activity is taken down through its lifecycle before the server it talks to stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aCastOnAirIsAMarkerThatOpensItsRoomAndTheStartButtonCastsFromThePhonesFix() throws Exception {
        TanlentMapVideoActivity map = openAtTheCastsFix();
        Fragment fragment = map.getSupportFragmentManager().getFragments().get(0);
        MarkerHolder markers = castMarkers(fragment);
        Marker marker = markers.getMarkers().iterator().next();
        // "31.2400,121.4900" parses latitude first, giving 31.24 and 121.49, within 1e-6.
        assertEquals(31.24, marker.getPosition().latitude, 1e-6);
        assertEquals(121.49, marker.getPosition().longitude, 1e-6);

        // There is no public way to tap a marker, so the fragment's map and its registered click
        // listener are read by reflection, and the listener is called directly.
        BaiduMap baiduMap = ReflectionHelpers.getField(fragment, "mBaiduMap");
        ((BaiduMap.OnMarkerClickListener) ReflectionHelpers.getField(baiduMap, "markerClick")).onMarkerClick(marker);
        // The room is opened asynchronously, so this peeks without consuming until a
        // start-for-result is recorded.
        TestServer.waitFor(() -> shadowOf(map).peekNextStartedActivityForResult() != null);
        Intent room = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(TalentFaceCastPlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("rtmp://live.test/5521", room.getStringExtra("rtmpPullUrl"));
        assertEquals("5521", room.getStringExtra("roomid"));

        // id_show is the start button; its intent carries the phone's fix as strings, 31.2304 and
        // 121.4737, not the marker's 31.24, 121.49 or the zeroed stored values.
        map.findViewById(R.id.id_show).performClick();
        // The room intent was already consumed, so the next one taken is the cast's.
        ShadowActivity.IntentForResult cast = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(TalentFaceCastActivity.class.getName(), cast.intent.getComponent().getClassName());
        assertEquals("31.2304", cast.intent.getStringExtra("latitude"));
        assertEquals("121.4737", cast.intent.getStringExtra("longitude"));
    }

    @Test
    public void tappingTheBalloonOfACastOnAirOpensThePlayer() throws Exception {
        TanlentMapVideoActivity map = openAtTheCastsFix();
        MarkerHolder markers = castMarkers(map.getSupportFragmentManager().getFragments().get(0));
        // getOverlay returns the marker's balloon view, and clicking it starts the player with a
        // plain start, so getNextStartedActivity reads it.
        markers.getOverlay(markers.getMarkers().iterator().next()).performClick();

        Intent player = shadowOf(map).getNextStartedActivity();
        assertEquals(TalentFaceCastPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the cast's raw location string as searchText.
        assertEquals("31.2400,121.4900", player.getStringExtra("searchText"));
    }

    private TanlentMapVideoActivity openAtTheCastsFix() {
        // The fix is simulated only after setup, so the activity is already running when the
        // location arrives.
        controller = Robolectric.buildActivity(TanlentMapVideoActivity.class).setup();
        TanlentMapVideoActivity map = controller.get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return map;
    }

    /** The map's markers, once the cast on air has its marker. */
    private static MarkerHolder castMarkers(Fragment fragment) throws InterruptedException {
        // The fragment keeps its markers in the private field mkHolder.
        MarkerHolder markers = ReflectionHelpers.getField(fragment, "mkHolder");
        // Waits for exactly one marker, and a non-null one, because the cast is fetched and placed
        // asynchronously.
        TestServer.waitFor(() -> markers.getMarkers().size() == 1 && markers.getMarkers().iterator().next() != null);
        return markers;
    }
}
