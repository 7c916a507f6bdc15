/*
 * Runs a recruiter through the live-cast map. A stub server, seeded from a temporary file, holds
 * one cast on air; clicking its marker should open the player. The show button then opens the
 * recruiter's own cast screen, which is driven until the server holds a second cast record. Both
 * activity controllers are kept in fields so that teardown can pause, stop and destroy them before
 * the server stops.
 */
package com.valberix.mobile.android.v3modules.v3hrmapvideo.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.map.MarkerHolder;
import com.valberix.mobile.android.v2modules.v2common.constant.CommonKeys;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTeleCastPlayerActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrMapVideoActivityTest {

    private StubServer server;
    /**
     * Kept so that teardown can wind it down. The cast controller is set once the test reaches the
     * cast screen.
     */
    private ActivityController<HrMapVideoActivity> map;
    private ActivityController<HrFaceTelecastActivity> cast;

    @After
    public void stopServer() {
        // The cast screen is wound down before the map that started it, and the server stops last.
        cast.pause().stop().destroy();
        map.pause().stop().destroy();
        server.stop();
    }

    /** A recruiter's map: a job seeker's cast on air opens in the recruiter's player; his own cast needs no invite code. */
    @Test
    public void aSeekersCastOpensInTheRecruitersPlayerAndTheRecruiterCastsWithoutAnInviteCode() throws Exception {
        // The seed is written to a temp file because the server takes its data as a path.
        // deleteOnExit removes the file when the JVM ends.
        File onAir = File.createTempFile("cast", ".json");
        onAir.deleteOnExit();
        // One preview record with liveState 1, a location and a pull url; the player intent must
        // carry that url.
        Files.write(onAir.toPath(), ("{\"preview\": [{\"id\": \"900922\", \"liveState\": \"1\", \"location\": \"31.2200,121.4500\","
                + " \"webcastTitle\": \"Zhao Min on air\", \"roomid\": \"5522\", \"rtmpPullUrl\": \"rtmp://live.test/5522\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(onAir.getPath());
        BaseApplication.setUser(TalentAccount.register(server, "13900000114", "1"));
        // The login type preference is set to the same type 1 used to register the account.
        PreferenceUtils.put(BaseApplication.getInstance(), CommonKeys.LoginKeys.LOGIN_TYPE, "1");

        map = Robolectric.buildActivity(HrMapVideoActivity.class).setup();
        // The map's first fragment holds the marker holder and the map object, which are read by
        // field name through reflection.
        Fragment fragment = map.get().getSupportFragmentManager().getFragments().get(0);
        MarkerHolder markers = ReflectionHelpers.getField(fragment, "mkHolder");
        // Waits for the single marker built from the seeded cast.
        TestServer.waitFor(() -> markers.getMarkers().size() == 1 && markers.getMarkers().iterator().next() != null);
        Marker marker = markers.getMarkers().iterator().next();
        BaiduMap baiduMap = ReflectionHelpers.getField(fragment, "mBaiduMap");
        ((BaiduMap.OnMarkerClickListener) ReflectionHelpers.getField(baiduMap, "markerClick")).onMarkerClick(marker);
        // peek leaves the intent queued and the following get removes it, so the next intent read
        // is the one from the show button.
        TestServer.waitFor(() -> shadowOf(map.get()).peekNextStartedActivityForResult() != null);
        Intent room = shadowOf(map.get()).getNextStartedActivityForResult().intent;
        assertEquals(HrFaceTeleCastPlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("rtmp://live.test/5522", room.getStringExtra("rtmpPullUrl"));

        map.get().findViewById(R.id.id_show).performClick();
        Intent start = shadowOf(map.get()).getNextStartedActivityForResult().intent;
        assertEquals(HrFaceTelecastActivity.class.getName(), start.getComponent().getClassName());
        // Built from the started intent so that it gets the extras the map passed.
        cast = Robolectric.buildActivity(HrFaceTelecastActivity.class, start).setup();
        // With the recruiter's login type, the invite-code row is expected to be hidden.
        assertEquals(View.GONE, cast.get().findViewById(R.id.ll_invite_code).getVisibility());
        ((EditText) cast.get().findViewById(R.id.et_telecast_title)).setText("Harbour Tech hires");
        ((CommonFaceTeleCastFragment) cast.get().getSupportFragmentManager().getFragments().get(0)).startTelecast("Harbour Tech hires");
        // The seeded cast is at index 0, so the new cast is expected at index 1.
        TestServer.waitFor(() -> server.records("preview").size() == 2);
        assertEquals("Harbour Tech hires", server.records("preview").get(1).get("webcastTitle"));
    }
}
