/*
 * Searches jobs by keyword on the search screen and checks that the results list the matching post
 * and that tapping it starts the post detail screen with that post's id. A stub server started
 * from the seed data serves the search and is stopped after the test. The list helper pulls the
 * inner ListView out of the pull-to-refresh view inside the fragment container.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.tfindjob.fragment.FindJobChoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentSearchJobActivityTest {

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
    public void searchesJobsByKeywordAndOpensTheChosenPost() throws Exception {
        TalentSearchJobActivity activity = Robolectric.buildActivity(TalentSearchJobActivity.class).setup().get();
        // Submits the query directly instead of typing into a search box; the first argument is
        // passed empty.
        activity.onQueryTextSubmit("", "Android");
        // Waits for more than one adapter entry because the result checked below is read at
        // position 1, not 0.
        TestServer.waitFor(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).getAdapter().getCount() > 1);

        ListView list = list(activity);
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(1);
        assertEquals("Android Developer", row.get("postName"));
        // Position and id 1 match the row read above, so the started intent should carry that
        // row's post id, 900102.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("900102", next.getStringExtra("postId"));
    }

    /**
     * Returns null until the container holds a FindJobChoiceFragment with a built view, so the
     * wait condition never throws before the results appear.
     */
    private static ListView list(TalentSearchJobActivity activity) {
        Fragment results = activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
        return !(results instanceof FindJobChoiceFragment) || results.getView() == null ? null
                : ((PullToRefreshListView) results.getView().findViewById(R.id.talent_find_job_view)).getRefreshableView();
    }
}
