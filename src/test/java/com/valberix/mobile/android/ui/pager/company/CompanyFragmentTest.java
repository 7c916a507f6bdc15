/*
 * Drives the home screen's company list through its nature and size pickers against a stub server.
 * It checks that a company created without either field drops out of both filtered lists. The
 * server comes from ScreenSession once for the class. Each test's screens are torn down after it,
 * and the server is stopped once at the end. The company is created under one account and browsed
 * from another, so the list shows what the server hands to a second user.
 */
package com.valberix.mobile.android.ui.pager.company;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompanyFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void theNatureAndSizeFiltersLeaveOutACompanyThatHasNeither() {
        ScreenSession.login(server, "13919000005", "1");
        ScreenSession.company("Quay Twelve Cargo"); // the first-login form has no nature or size field
        ScreenSession.login(server, "13919000006", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        // Selecting the tab only posts work to the main looper; idling runs that work so the tab
        // exists before its text is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenSession.clickText(home, home.getString(R.string.cpy));
        View list = home.findViewById(R.id.Xr_postiore);
        ScreenSession.waitFor(() -> Ui.texts(list).contains("Quay Twelve Cargo"));

        ScreenSession.pick(home.findViewById(R.id.companyNature), "State-owned");
        View none = ((View) list.getParent()).findViewById(R.id.li_empty_linearLayout); // the page's "no company"
        ScreenSession.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // Captured now because the later picks hide the empty view again; the assertion only runs
        // after all the picks.
        boolean noStateOwned = none.getVisibility() == View.VISIBLE;
        ScreenSession.pick(home.findViewById(R.id.companyNature), home.getString(R.string.all));
        ScreenSession.waitFor(() -> none.getVisibility() == View.GONE); // its answer in, before the next pick's
        ScreenSession.pick(home.findViewById(R.id.companyscale), "20-99");
        // Waiting for the new company to be gone as well as for the hit to appear stops an
        // unfiltered list, which already shows the hit, from passing early.
        ScreenSession.waitFor(() -> Ui.texts(list).contains("Bright Pixel") && !Ui.texts(list).contains("Quay Twelve Cargo"));
        String midSized = Ui.texts(list);

        assertTrue(noStateOwned); // the seed's companies are private, the new one has no nature
        assertTrue(midSized, midSized.contains("Bright Pixel")); // the seed's scope 2
        // Passing the list text as the message shows what was on screen when the check fails.
        assertFalse(midSized, midSized.contains("Harbor Logistics") || midSized.contains("Quay Twelve Cargo"));
    }
}
