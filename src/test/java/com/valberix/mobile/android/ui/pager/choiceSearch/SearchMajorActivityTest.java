/*
 * Checks job search from the seeker's find-job tab: the keyword is saved to preferences when the
 * search key is pressed, and the result page lists only matching jobs. Each screen is started with
 * a plain startActivity, so the next one is built from the application's started-activity queue.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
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
public class SearchMajorActivityTest {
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
    public void aSeekerSearchesJobsByKeywordAndTheKeywordIsRemembered() throws Exception {
        ScreenSession.login(server, "13900000412", "0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        // Idling the looper after the tab switch attaches the tab's views, so secn_msg can be
        // found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.secn_msg).performClick();
        SearchMajorActivity search = Robolectric.buildActivity(SearchMajorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        search.search.setText("Android");
        // Focus is put on the input, as it would be after typing, before the search action is
        // sent.
        shadowOf(search).setCurrentFocus(search.search);
        search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The saved search history must begin with this keyword followed by a comma, which shows
        // the keyword was stored as soon as the search key was pressed.
        assertTrue(PreferenceUtils.getString(R.string.choice_job_search).startsWith("Android,"));

        SearchMajorResultActivity found = Robolectric.buildActivity(SearchMajorResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String shown = Ui.waitForText(found, "Android Developer");
        // The text found must not include a job that does not match the keyword.
        assertTrue(shown, !shown.contains("UI Design Intern"));
    }
}
