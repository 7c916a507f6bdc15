package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivePlaybackActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;

import com.valberix.mobile.android.ui.pager.Ui2Session;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.LiveService;
import app.session.UserSession;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobFairFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-ui1.json");
    }

    @After
    public void destroy() {
        Ui2Session.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RecyclerView lives(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof JobFairFragment) return f.getView().findViewById(R.id.recycle_view);
        }
        return null;
    }

    @Test
    public void aSeekerOpensALiveFromTheJobFairTab() throws Exception {
        Ui2Session.login(server, "13900000402", "0");
        UserSession.setNimAccount("im-13900000402");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Ui2Session.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.waitForText(home, home.getString(R.string.living));
        lives(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent watch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LivecWatchActivity live = Robolectric.buildActivity(LivecWatchActivity.class, watch).setup().get();
        String shown = Ui.waitForText(live, "Bright Pixel hires live");
        assertTrue(shown, shown.contains("Wang Fang"));
    }

    @Test
    public void anEndedFairOpensItsReplay() throws Exception {
        Ui2Session.login(server, "13919000051", "1");
        String id = Ui2Session.trailer(server, "Pier Four autumn fair", System.currentTimeMillis() + 600_000L);
        Ui2Session.<PushLiveBean>call(c -> LiveService.publishLive(id, c));
        Ui2Session.<HttpResult>call(c -> LiveService.closeLive(id, c));
        Ui2Session.login(server, "13919000052", "0");
        HomeActivity home = Ui2Session.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.waitForText(home, "精彩回放");
        lives(home).findViewHolderForAdapterPosition(1).itemView.performClick(); // the newest fair: his

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Pier Four autumn fair", ((LiveListitem) opened.getSerializableExtra("liveListitem")).getLiveTitle());
    }
}
