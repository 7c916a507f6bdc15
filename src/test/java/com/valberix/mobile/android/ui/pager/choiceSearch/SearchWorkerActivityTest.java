/*
 * Checks the recruiter's talent search: from the home screen's search button, a name keyword is
 * sent with the keyboard's search action, and the result page must list the matching applicant and
 * no one else. Each screen is built from the intent the previous one started on the application.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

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
public class SearchWorkerActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterSearchesTalentsByName() throws Exception {
        ScreenSession.login(server, "13900000413", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // For this login, fl_search on the home screen starts SearchWorkerActivity, which is built
        // from the application's next started intent.
        home.findViewById(R.id.fl_search).performClick();
        SearchWorkerActivity search = Robolectric.buildActivity(SearchWorkerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        search.search.setText("Zhao");
        // Focus is put on the input before the search action is sent, as it would be after typing.
        shadowOf(search).setCurrentFocus(search.search);
        search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchWorkerResultActivity found = Robolectric.buildActivity(SearchWorkerResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String shown = Ui.waitForText(found, "Zhao Min");
        // The text returned by the wait must not include an applicant whose name does not match
        // the keyword.
        assertTrue(shown, !shown.contains("Sun Li"));
    }
}
