/*
 * Starts the stub server from the shared seed. A recruiter (type "1") saves the company "Dock Co"
 * at 31.2,121.4 and a post, "Night Guard"; then a job seeker (type "0") logs in. The tests open
 * the recovery tab of TalentMainActivity and query its map fragment for post markers near
 * 121.4,31.2. One test checks keyword filtering and the detail intent a tap starts; the other
 * checks where each post is placed.
 */
package com.valberix.mobile.android.modules.tdiscover.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecoveryJobFragmentTest {

    private StubServer server;

    @Before
    public void aRecruiterPostsNearby() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        login("13800000063", "1");
        ModuleData.post("/mobile/mod106/entp/saveEntp.do", ModuleData.params().add("entName", "Dock Co")
                .add("positionlat", "31.2").add("positionlng", "121.4"));
        ModuleData.post("/mobile/mod106/post/savePost.do", ModuleData.params().add("postName", "Night Guard"));
        // Logging in last as type "0" makes the activity below run for the job seeker.
        login("13800000064", "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theNearbyMapMarksPostsWithAPlaceAndOpensTheTappedOne() {
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_recover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecoveryJobFragment map = (RecoveryJobFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);

        // The keyword "Guard" keeps only Night Guard, leaving out the seed's Warehouse Supervisor.
        List<BallonOverlay> marks = map.getBallonOverlayList(new GeoPoint(121.4, 31.2), "Guard");
        assertEquals(1, marks.size());
        map.onClickBallonOverlay(null, marks.get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrPostDetailActivity.class.getName(), next.getComponent().getClassName());
        // The postId comes from the marker's own data, and searchText carries the post's name.
        assertEquals(((Map<?, ?>) marks.get(0).getData()).get("postId"), next.getStringExtra("postId"));
        assertEquals("Night Guard", next.getStringExtra("searchText"));
    }

    /** A post placed by the recruiter's post form stands there, not at its company's address (where the other stands). */
    @Test
    public void aPostIsMarkedWhereItsFormPlacedIt() {
        ScreenSession.login(server, "13800000063", "1");
        // This post is made through ScreenSession's post form, unlike Night Guard, which went
        // straight to the save endpoint.
        ScreenSession.post(server, "Crane Operator");
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_recover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecoveryJobFragment map = (RecoveryJobFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);

        List<Object> places = new ArrayList<>();
        // An empty keyword returns every post with a place, in the order the expected string lists
        // them.
        for (BallonOverlay mark : map.getBallonOverlayList(new GeoPoint(121.4, 31.2), "")) {
            places.add(((Map<?, ?>) mark.getData()).get("postName") + " " + ((Map<?, ?>) mark.getData()).get("location"));
        }
        assertEquals("[Night Guard 31.2,121.4, Warehouse Supervisor 31.23,121.47, Crane Operator 31.2,121.5]", places.toString());
    }

    /**
     * Registers the phone with the given user type and then logs it in; the last call decides
     * whose session the activities use.
     */
    private void login(String phone, String userType) {
        TalentAccount.register(server, phone, userType);
        TalentAccount.login(phone);
    }
}
