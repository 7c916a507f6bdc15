/*
 * Seeds the stub server with two cook resumes, only one of which has coordinates, and logs in a
 * registered user of type "1". It then opens the recovery tab of HrMainActivity and asks its map
 * fragment for markers matching "Cook". The test expects exactly one marker, and tapping it must
 * open that talent's resume detail with the right ids.
 */
package com.valberix.mobile.android.modules.hdiscover.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTalentFragmentTest {

    private StubServer server;

    @Before
    public void recruiterAndTwoCooks() throws Exception {
        Path seed = Files.createTempFile("talents", ".json");
        // Zhou Yu has positionlat 31.2 and positionlng 121.4; Qian Bo has no place and so must get
        // no marker.
        Files.write(seed, ("{\"resume\":[{\"id\":\"840001\",\"userId\":\"840101\",\"userName\":\"Zhou Yu\",\"expectPost\":\"Cook\","
                + "\"positionlat\":\"31.2\",\"positionlng\":\"121.4\"},"
                + "{\"id\":\"840002\",\"userId\":\"840102\",\"userName\":\"Qian Bo\",\"expectPost\":\"Cook\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(seed.toString());
        TalentAccount.register(server, "13800000019", "1");
        TalentAccount.login("13800000019");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theNearbyMapMarksTalentsWithAPlaceAndOpensTheTappedOne() {
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_recover_hr)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        RecoveryTalentFragment map = (RecoveryTalentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);

        // The point is given longitude first, matching positionlng 121.4 and positionlat 31.2 from
        // the seed.
        List<BallonOverlay> marks = map.getBallonOverlayList(new GeoPoint(121.4, 31.2), "Cook");
        assertEquals(1, marks.size());
        // A null view is passed because the fragment is expected to use only the overlay's data.
        map.onClickBallonOverlay(null, marks.get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), next.getComponent().getClassName());
        // userId travels as talId and the resume's id as resumeId, so the two ids must not be
        // swapped.
        assertEquals("840101", next.getStringExtra("talId"));
        assertEquals("Zhou Yu", next.getStringExtra("userName"));
        assertEquals("840001", next.getStringExtra("resumeId"));
    }
}
