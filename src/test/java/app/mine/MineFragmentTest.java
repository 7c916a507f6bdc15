/*
 * Checks that a recruiter without company info who opens post management from the third bottom tab
 * gets a toast asking for that info, and that no screen is opened.
 */
package app.mine;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * One server is shared by every test in the class and is stopped only once they have all run.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @After
    public void destroy() {
        // Runs after each test, so the next test starts from a fresh session on the same server.
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void aRecruiterWithoutCompanyInfoIsToldToCompleteItBeforeManagingJobs() {
        ScreenSession.login(server, "13900001801", "1");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        // The tab's content appears asynchronously, so the test waits until the button exists
        // before touching it.
        ScreenSession.waitFor(() -> home.findViewById(R.id.post_mannger) != null);
        // Clearing here means the later assertNull only sees activities started by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        home.findViewById(R.id.post_mannger).performClick();

        assertEquals(home.getString(R.string.please_set_cpy_info_over), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
