/*
 * Checks that choosing a desired post on ChoicePostListActivity changes the find-job tab's job
 * list and is saved as a preference. The home screen starts the picker for a result. The picker's
 * categories sit in an ExpandableListView whose expanded group shows a GridView of posts. Clicking
 * a post changes the home screen without any result being handed back by the test.
 * ScreenSession.destroy runs after each test.
 */
package com.valberix.mobile.android.ui.pager.choicepost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoicePostListActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSeekerPicksADesiredPostAndTheFindJobTabListsItsJobs() throws Exception {
        ScreenSession.login(server, "13900000404", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        // Idling the looper after the tab switch lets the tab's list attach and start loading
        // before the wait below.
        shadowOf(Looper.getMainLooper()).idle();
        // The first list shows a job of the seeker's earlier desired post, and the final check
        // needs that job to be gone.
        Ui.waitForText(home, "UI Design Intern");
        home.findViewById(R.id.amend).performClick();
        ChoicePostListActivity picker = Robolectric.buildActivity(ChoicePostListActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();

        // ScreenSession.find gives the view holding the category text; the loop then climbs to the
        // ExpandableListView's direct child, the group row that expands when clicked.
        View software = ScreenSession.find(picker.findViewById(R.id.expand_view), "Software development");
        while (!(software.getParent() instanceof android.widget.ExpandableListView)) software = (View) software.getParent();
        software.performClick();
        GridView leaves = software.findViewById(R.id.grid_view);
        // Item 1 of the grid must be "Java developer", read through the bean's getValue, before it
        // is clicked.
        assertEquals("Java developer", ((com.valberix.mobile.android.bean.constant.BaseNextBean) leaves.getAdapter().getItem(1)).getValue());
        // Clicks position 1 through the grid's item-click listener without a row view, which picks
        // the post checked above.
        leaves.performItemClick(null, 1, 0);
        Ui.waitForText(home, "Java developer");
        // The jobs list only: the companies page beside it names each company's open posts.
        String shown = Ui.texts(home.findViewById(R.id.companylist));

        assertFalse(shown, shown.contains("UI Design Intern"));
        // The chosen post is also kept under wish_find_post, so the saved preference must match
        // the label that was clicked.
        assertEquals("Java developer", PreferenceUtils.getString(R.string.wish_find_post));
    }
}
