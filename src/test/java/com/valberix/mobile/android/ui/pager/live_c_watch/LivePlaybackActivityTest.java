/*
 * Tests replaying a finished job fair from the fair tab. A seeker opens the tab and taps the
 * replay entry. The started intent is then driven into a LivePlaybackActivity that the test keeps
 * in a controller, and the posts and company overlays are opened. The controller is a field so
 * that teardown can close the replay as well as the ScreenSession screen.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.findjobandjobfair.JobFairFragment;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LivePlaybackActivityTest {
    private static StubServer server;
    /**
     * Set in the test and torn down in `destroy`; tests added here must assign it, or teardown
     * will throw.
     */
    private ActivityController<LivePlaybackActivity> replayed;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
        replayed.pause().stop().destroy(); // its overlays listen on the run's one EventBus
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The texts the overlay dialog shows once it has loaded the expected one. */
    private static String overlay(LivePlaybackActivity replay, String tag, String expected) throws InterruptedException {
        // The click only commits the dialog's transaction; running it now lets `findFragmentByTag`
        // find the dialog.
        replay.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) replay.getSupportFragmentManager().findFragmentByTag(tag);
        // The overlay fills from the server asynchronously, so polling continues until the
        // expected text has been drawn.
        TestServer.waitFor(() -> Ui.texts(dialog.getDialog().getWindow().getDecorView()).contains(expected));
        return Ui.texts(dialog.getDialog().getWindow().getDecorView());
    }

    @Test
    public void aSeekerReplaysAFairAndOpensItsPostsAndCompany() throws Exception {
        ScreenSession.login(server, "13900000403", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lives = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JobFairFragment).findFirst().get().getView().findViewById(R.id.recycle_view);
        // More than three items guarantees that position 2 exists and is bound before it is
        // clicked.
        TestServer.waitFor(() -> lives.getAdapter().getItemCount() > 3);
        lives.findViewHolderForAdapterPosition(2).itemView.performClick(); // the replay, after the live on air
        // Builds the replay from the intent the click started, since Robolectric does not launch
        // it on its own.
        replayed = Robolectric.buildActivity(LivePlaybackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        LivePlaybackActivity replay = replayed.get();
        Ui.waitForText(replay, "Bright Pixel spring fair");

        replay.findViewById(R.id.btn_post).performClick();
        String posts = overlay(replay, "postlist", "Android Developer");
        // The post list must contain this fair's posts and leave out posts from elsewhere in the
        // seed.
        assertTrue(posts, posts.contains("UI Design Intern") && !posts.contains("Warehouse Supervisor"));
        replay.findViewById(R.id.btn_company_info).performClick();
        String company = overlay(replay, "companydetail", "Apps for small shops.");
        assertTrue(company, company.contains("Online retail | Hangzhou | 20-99")); // the base data's names of the company's codes
    }
}
