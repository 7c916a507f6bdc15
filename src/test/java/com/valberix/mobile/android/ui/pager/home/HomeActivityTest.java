/*
 * Robolectric tests of the home screen's bottom navigation against a stub server that is started
 * once per class from a seed file. Each test logs in as a user of a given type, or only sets a
 * type, then builds HomeActivity through ScreenSession. The `tabs` and `shown` helpers read back
 * the tab titles and the visible fragment. The last test calls the static profile check directly
 * and inspects the next activity the application was asked to start.
 */
package com.valberix.mobile.android.ui.pager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.findjobandjobfair.FindJobFragment;
import com.valberix.mobile.android.ui.pager.homepager.HomeBPagerFragment;
import com.valberix.mobile.android.ui.pager.homepager.HomeCPagerFragment;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.CLogoPrefectBastInfoActivity;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Shared by every test in the class: started before the first test and stopped after the last,
     * so records written in one test stay visible to later ones.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void destroy() {
        // Runs after each test, so each test builds its own screen from a fresh ScreenSession
        // call.
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Collects the tab titles in their on-screen order by reading each child of the
     * bottom-navigation library's item container. It depends on that library's internal view ids,
     * so it breaks if the library changes its layout.
     */
    private static List<String> tabs(HomeActivity home) {
        ViewGroup items = home.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            titles.add(((TextView) items.getChildAt(i).findViewById(com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first fragment that is both added and not hidden, or null if there is none; a
     * null fails the `instanceof` assertions below.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void aSeekerGetsHomeFindJobJobFairsAndMine() throws Exception {
        ScreenSession.login(server, "13900000201", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        assertEquals(Arrays.asList(home.getString(R.string.main_home), home.getString(R.string.find_job),
                home.getString(R.string.live_pin), home.getString(R.string.mine)), tabs(home));
        assertTrue(shown(home) instanceof HomeCPagerFragment);

        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        // Drains the main looper so the fragment transaction queued by `selectTab` has run before
        // the visible fragment is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FindJobFragment);
    }

    @Test
    public void aSeekerNotLoggedInWhoTapsMineStaysOnHome() throws Exception {
        // Only the user type is set here; there is no login, and that is the condition under which
        // tapping Mine must be refused.
        UserSession.setUserType("0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        BottomNavigationBar bar = home.findViewById(R.id.bottom_bar);
        bar.selectTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The bar must report position 0 again, not 3, so the refused tap leaves both the
        // selection and the fragment unchanged.
        assertEquals(0, bar.getCurrentSelectedPosition());
        assertTrue(shown(home) instanceof HomeCPagerFragment);
    }

    @Test
    public void aRecruiterGetsHomeJobFairsAndMine() throws Exception {
        ScreenSession.login(server, "13900000202", "1");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        assertEquals(Arrays.asList(home.getString(R.string.main_home), home.getString(R.string.live_fair),
                home.getString(R.string.mine)), tabs(home));
        assertTrue(shown(home) instanceof HomeBPagerFragment);
    }

    @Test
    public void aSeekerWithoutABasicProfileIsSentToCompleteIt() throws Exception {
        ScreenSession.login(server, "13900000203", "0");
        // Static call with no activity instance; the navigation it triggers happens
        // asynchronously.
        HomeActivity.checkProfileAndNavigate();
        // Peeking does not consume the started intent, so the `getNextStartedActivity` call below
        // still finds it.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(CLogoPrefectBastInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
