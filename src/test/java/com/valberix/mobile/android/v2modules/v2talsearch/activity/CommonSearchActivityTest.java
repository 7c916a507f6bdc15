/*
 * Exercises the search screen against a seeded stub server. Typing a word and submitting starts
 * the job-pick screen with that word as searchStr. The test builds that screen from the captured
 * intent and waits for its job list, then opens a new search screen to find the word kept in the
 * history tab. Tapping the first hot word, once loaded, must start the pick screen with the name
 * of the server's first hotJob record.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonSearchActivityTest {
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
    public void aTypedSearchOpensItsJobsAndStaysInTheHistory() throws Exception {
        CommonSearchActivity search = Robolectric.buildActivity(CommonSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_view)).setText("Warehouse");
        search.findViewById(R.id.icon_search_submit).performClick();
        // Robolectric records started activities instead of launching them, so the pick screen is
        // built by hand from this intent below.
        Intent picked = TalentAccount.nextStarted(search);
        assertEquals(CommonPickPostActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("Warehouse", picked.getStringExtra("searchStr"));

        CommonPickPostActivity jobs = Robolectric.buildActivity(CommonPickPostActivity.class, picked).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) jobs.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "postName").isEmpty());
        assertEquals("[Warehouse Supervisor]", TalentAccount.rows(list, "postName").toString());

        // This is a separate search screen instance, so the history it shows comes from what the
        // earlier search stored, not from that screen's memory.
        CommonSearchActivity again = Robolectric.buildActivity(CommonSearchActivity.class).setup().get();
        // The third tab shows the search history. Its list view is waited for because the code
        // allows for it not existing right after the click.
        again.findViewById(R.id.ll_viewpager_tab3).performClick();
        TestServer.waitFor(() -> again.findViewById(R.id.lv_search_history_view) != null);
        ListView history = (ListView) again.findViewById(R.id.lv_search_history_view);
        // History rows are maps keyed by history_item, and position 0 holds the word just
        // searched.
        assertEquals("Warehouse", ((Map<?, ?>) history.getAdapter().getItem(0)).get("history_item"));
    }

    @Test
    public void aHotWordOpensItsJobs() throws Exception {
        CommonSearchActivity search = Robolectric.buildActivity(CommonSearchActivity.class).setup().get();
        // Hot words arrive asynchronously as child views of mt_text, so the wait needs at least
        // one child before the first is tapped.
        TestServer.waitFor(() -> search.findViewById(R.id.mt_text) != null
                && ((ViewGroup) search.findViewById(R.id.mt_text)).getChildCount() > 0);
        ((ViewGroup) search.findViewById(R.id.mt_text)).getChildAt(0).performClick();

        Intent picked = TalentAccount.nextStarted(search);
        assertEquals(CommonPickPostActivity.class.getName(), picked.getComponent().getClassName());
        assertTrue(server.records("hotJob").get(0).get("name").equals(picked.getStringExtra("searchStr")));
    }
}
