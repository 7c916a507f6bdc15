/*
 * Checks the four-page guide. Reaching the last page starts the guest home after a delay, a tap on
 * the pager opens the login, and destroying the screen releases the MediaPlayer held in
 * VideoPlayerUtil's static player field. The video test serves the study-video answer from
 * TestServer and gives ShadowMediaPlayer media info, so the player can reach a prepared state
 * before it is released.
 */
package com.valberix.mobile.android.modules.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.VideoPlayerUtil;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLastPageOpensTheGuestHomeAndATapOpensTheLogin() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.user_guide_vp);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages, and 1100 ms of looper time lets the guide's
        // delayed start run.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(TalentNoLoginHomeActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second guide keeps the tap's started intent apart from the one the first guide already
        // started.
        UserGuideActivity tapped = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        tapped.findViewById(R.id.user_guide_vp).performClick();
        assertEquals(NewUserLoginActivity.class.getName(),
                shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheGuideFreesTheStudyVideoItReadied() throws Exception {
        TestServer.start();
        // The canned answer gives the study video's cover and path.
        TestServer.answers.add("{\"success\":true,\"content\":{\"videoCover\":\"/study.jpg\",\"videoPath\":\"/study.mp4\"}}");
        // Every data source reports a 10000 ms duration and no preparation delay, so the shadow
        // player can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ActivityController<UserGuideActivity> guide = Robolectric.buildActivity(UserGuideActivity.class).setup();
        // The static player field is read by reflection, and the wait lets serial background tasks
        // run until the video has been readied.
        TestServer.waitForSerialTasks(() -> ReflectionHelpers.getStaticField(VideoPlayerUtil.class, "player") != null);
        MediaPlayer player = ReflectionHelpers.getStaticField(VideoPlayerUtil.class, "player");

        guide.pause().stop().destroy();
        // END is the state a MediaPlayer enters once released, so reaching it shows destroy freed
        // the player.
        TestServer.waitForSerialTasks(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.END);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
