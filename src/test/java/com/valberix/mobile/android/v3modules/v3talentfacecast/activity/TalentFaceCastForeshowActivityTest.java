/*
 * Checks the talent's live-list screen against a stub server. Each test opens the activity and
 * waits until the hot-lives or foreshow tab fragment and its pull-to-refresh list exist. It then
 * checks the rows and which player or replay screen a tap starts. Tests that need other data
 * restart the server from a written file, or create casts through the app's own requests before
 * the activity is built, so the screen's first load already sees them.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v3modules.v3common.bpo.CastOrderApi;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonLiveForeshowFragment;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonNewLiveFragment;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTeleCastPlayerActivity;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastTurnPlayerActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.request.CastServiceRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFaceCastForeshowActivityTest {

    private StubServer server;

    @Before
    public void registerTalent() throws Exception {
        // Each test starts a server from the extra seed and sets a newly registered talent as the
        // app's user.
        server = StubServer.start("stubs/server/data/seed-extra.json");
        BaseApplication.setUser(TalentAccount.register(server, "13900000091", "0"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Fragment hotLives(TalentFaceCastForeshowActivity activity) {
        return tab(activity, CommonNewLiveFragment.class);
    }

    /**
     * Searches the child fragments of every top-level fragment for the first one of the given
     * type. It returns null while none exists yet, which lets the waits below keep polling until
     * the pager has built its tabs.
     */
    private static Fragment tab(TalentFaceCastForeshowActivity activity, Class<? extends Fragment> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab)) {
                    return tab;
                }
            }
        }
        return null;
    }

    @Test
    public void aHotLiveIsListedAndTappingItOpensItsRoomInThePlayer() throws Exception {
        TalentFaceCastForeshowActivity lives = Robolectric.buildActivity(TalentFaceCastForeshowActivity.class).setup().get();
        // Both checks are needed: the tab fragment can exist before its view does, and
        // findViewById needs the view.
        TestServer.waitFor(() -> hotLives(lives) != null && hotLives(lives).getView() != null);
        final ListView list = ((PullToRefreshListView) hotLives(lives).getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The handmark list puts its header at position 0, so two entries mean the header plus one
        // cast row, and position 1 is the first cast.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        // The start can lag the click, so the test waits until Robolectric has recorded a started
        // activity.
        TestServer.waitFor(() -> shadowOf(lives).peekNextStartedActivity() != null);

        // Read as a start for a result; the cast id and stream address must match the seeded hot
        // cast at the first row.
        ShadowActivity.IntentForResult player = shadowOf(lives).getNextStartedActivityForResult();
        assertEquals(TalentFaceCastPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals("900701", player.intent.getStringExtra("webcastId"));
        assertEquals("rtmp://live.test/5501", player.intent.getStringExtra("rtmpPullUrl"));
    }

    /** A job seeker's live has no company: a recruiter tapping it gets the recruiter's player. */
    @Test
    public void aSeekersHotLiveOpensInTheRecruitersPlayer() throws Exception {
        // Stops the seeded server so that only the file written below supplies casts.
        server.stop();
        File onAir = File.createTempFile("cast", ".json");
        onAir.deleteOnExit();
        // A single preview entry with liveState "1" and no company field gives one hot row, found
        // at position 1.
        Files.write(onAir.toPath(), ("{\"preview\": [{\"id\": \"900922\", \"liveState\": \"1\", \"webcastTitle\": \"Zhao Min on air\","
                + " \"roomid\": \"5522\", \"rtmpPullUrl\": \"rtmp://live.test/5522\"}]}").getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(onAir.getPath());
        // Registered with "1" rather than "0", the user the Javadoc calls a recruiter, so the tap
        // must open HrFaceTeleCastPlayerActivity instead of the talent player.
        BaseApplication.setUser(TalentAccount.register(server, "13900000092", "1"));
        TalentFaceCastForeshowActivity lives = Robolectric.buildActivity(TalentFaceCastForeshowActivity.class).setup().get();
        TestServer.waitFor(() -> hotLives(lives) != null && hotLives(lives).getView() != null);
        final ListView list = ((PullToRefreshListView) hotLives(lives).getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);

        ShadowActivity.IntentForResult player = shadowOf(lives).getNextStartedActivityForResult();
        assertEquals(HrFaceTeleCastPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals("rtmp://live.test/5522", player.intent.getStringExtra("rtmpPullUrl"));
    }

    /** A cast its host closed is a replay of the list, as the seed's ended fair is, each row under its title. */
    @Test
    public void aClosedCastIsListedAsAReplayUnderItsTitle() throws Exception {
        // CastServiceRequest creates a cast and returns its webcastId. The updateState post with
        // castStatus "2" then closes it, all before the list first loads.
        BaseApplication.setUser(TalentAccount.register(server, "13900000092", "1"));
        ParamMap cast = new ParamMap();
        cast.put("webcastTitle", "Dock shift Q&A");
        cast.put("city", "Shanghai");
        cast.put("location", "31.23,121.47");
        String id = String.valueOf(new CastServiceRequest(BaseApplication.getInstance()).request(cast).get("webcastId"));
        ModuleData.post("/mobile/mod200/webcast/updateState.do", ModuleData.params().add("webcastId", id).add("castStatus", "2"));

        TalentFaceCastForeshowActivity lives = Robolectric.buildActivity(TalentFaceCastForeshowActivity.class).setup().get();
        TestServer.waitFor(() -> hotLives(lives) != null && hotLives(lives).getView() != null);
        PullToRefreshListView rows = hotLives(lives).getView().findViewById(R.id.pull_refresh_list);
        // Three rows: the cast just closed plus the seed's two. The title check pins that the new
        // one comes first.
        TestServer.waitFor(() -> TalentAccount.rows(rows, "id").size() == 3);
        assertEquals("[Dock shift Q&A, Bright Pixel hires live, Bright Pixel spring fair]", TalentAccount.rows(rows, "webcastTitle").toString());
        // Position 1 is the first row, the closed cast, so the replay player must receive its id.
        rows.getRefreshableView().performItemClick(null, 1, 1);

        Intent replay = shadowOf(lives).getNextStartedActivity();
        assertEquals(CommonCastTurnPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(id, replay.getStringExtra("webcastId"));
    }

    @Test
    public void aReservedCastIsListedUnderItsTitleAndTime() throws Exception {
        // Reserves a cast for the current user through CastOrderApi, with a cover path, a title
        // and a start time in epoch milliseconds.
        ParamMap order = new ParamMap();
        order.put("castCover", "/files/cover.png");
        order.put("castTitle", "Harbour jobs Q&A");
        order.put("castTime", 1893456000000L);
        new CastOrderApi(BaseApplication.getInstance()).request(BaseApplication.getUserToken(), order);

        TalentFaceCastForeshowActivity lives = Robolectric.buildActivity(TalentFaceCastForeshowActivity.class).setup().get();
        TestServer.waitFor(() -> tab(lives, CommonLiveForeshowFragment.class) != null && tab(lives, CommonLiveForeshowFragment.class).getView() != null);
        final ListView list = ((PullToRefreshListView) tab(lives, CommonLiveForeshowFragment.class).getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String row = Ui.texts(list.getAdapter().getView(1, null, list));
        // Formats the same millisecond value with the same pattern in the JVM's default zone, so
        // the check holds in any zone; the row's text is the failure message.
        assertTrue(row, row.contains("Harbour jobs Q&A") && row.contains(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(1893456000000L)));
    }
}
