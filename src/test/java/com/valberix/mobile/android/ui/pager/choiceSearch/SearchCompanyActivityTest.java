/*
 * Follows a seeker from the find-job tab's company page through company search to a company's
 * detail page. Every screen in the chain is started with a plain startActivity, so the test builds
 * the next one from the application's started-activity queue. The results must list only matching
 * companies, and the detail page must show both the company's posts and its description.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.companyDetailinfo.CpyDetailInfoActivity;
import com.valberix.mobile.android.ui.pager.findjobandjobfair.FindJobFragment;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchCompanyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSeekerFindsACompanyAndOpensItsPage() throws Exception {
        ScreenSession.login(server, "13900000411", "0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The same secn_msg button opens job search in SearchMajorActivityTest, where the pager is
        // left alone; here the pager is moved to page 1 first and the button is expected to open
        // SearchCompanyActivity.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindJobFragment) ((FindJobFragment) f).viewpager.setCurrentItem(1);
        }
        home.findViewById(R.id.secn_msg).performClick();
        SearchCompanyActivity search = Robolectric.buildActivity(SearchCompanyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        search.search.setText("Harbor");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which
        // is what starts the result page.
        search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchCompanyResultActivity found = Robolectric.buildActivity(SearchCompanyResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String shown = Ui.waitForText(found, "Harbor Logistics");
        // waitForText returns the text it found, and that text must not include a company that
        // does not match the keyword.
        assertTrue(shown, !shown.contains("Bright Pixel"));
        Ui.click(found, "Harbor Logistics");
        CpyDetailInfoActivity company = Robolectric.buildActivity(CpyDetailInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.waitForText(company, "Warehouse Supervisor");
        shown = Ui.waitForText(company, "Freight forwarding and warehousing.");
        // The post list is checked again in the text returned once the description shows, so both
        // must be on screen at the same time.
        assertTrue(shown, shown.contains("Warehouse Supervisor"));
    }
}
