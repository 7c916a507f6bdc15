/*
 * Hosts the talent-side find-job tabs in a bare FragmentActivity against the seeded stub server.
 * The logged-in tab is checked for the saved job intention and the first listed post. Its
 * internship button is then followed into the search screen, which is built from that intent and
 * checked for its one result. The guest tab needs to load its posts and open the nearby-jobs
 * screen. Both tests go through the shared host helper, which waits for three list items before it
 * returns.
 */
package com.valberix.mobile.android.v3modules.v3talentfindjob.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v3modules.talentnpost.activity.TanlentNearbyPostActivity;
import com.valberix.mobile.android.v3modules.v3talentsearchjob.activity.TalentPickJobNoTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFindJobForCustomLoginedFragmentTest {

    private StubServer server;
    /**
     * One host activity per test, created in setup before any fragment is added.
     */
    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The tab in a plain FragmentActivity, as Android hosts a fragment; its list of posts once loaded. */
    private ListView host(Fragment tab) throws Exception {
        // commitNow attaches the tab synchronously, so its views exist for the lookup that
        // follows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = (ListView) activity.findViewById(R.id.lv_wrap_list);
        // Both tabs are expected to show three items from the seed data.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    @Test
    public void theTabShowsTheJobIntentionAndTheInternshipsOpenTheSearchByWorkType() throws Exception {
        TalentAccount.loggedInWithResume(server, "13900000131");
        // Saves the intention the tab should display. It is sent before the tab is hosted so that
        // the first load sees it.
        ModuleData.post("/mobile/mod200/user/saveTalentInfo.do", ModuleData.params().add("post", "Warehouse Supervisor"));
        ListView list = host(new TalentFindJobForCustomLoginedFragment());
        TextView intention = (TextView) activity.findViewById(R.id.fl_for_post_intention).findViewById(R.id.tv_post_name);
        TestServer.waitFor(() -> "Warehouse Supervisor".contentEquals(intention.getText()));
        assertEquals("Warehouse Supervisor", intention.getText().toString());
        assertEquals("UI Design Intern", DataUtils.getString(list.getAdapter().getItem(0), "postName"));

        // The internship button starts the search with work-type code 03 and the title text
        // asserted below.
        activity.findViewById(R.id.ll_shixi).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentPickJobNoTypeActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("03", search.getStringExtra("natureWork"));
        assertEquals("实习", search.getStringExtra("title"));
        // The search screen is built from the same intent the button started, so it runs with
        // those extras.
        TalentPickJobNoTypeActivity internships = Robolectric.buildActivity(TalentPickJobNoTypeActivity.class, search).setup().get();
        PullToRefreshListView jobs = (PullToRefreshListView) internships.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(jobs, "postName").isEmpty());
        assertEquals("[UI Design Intern]", TalentAccount.rows(jobs, "postName").toString());
    }

    @Test
    public void aGuestSeesThePostsAndOpensTheNearbyJobs() throws Exception {
        // A null user makes this test run as a guest.
        BaseApplication.setUser(null);
        host(new TalentFindJobForCustomNoLoginedFragment());

        activity.findViewById(R.id.ll_fujin).performClick();
        assertEquals(TanlentNearbyPostActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
