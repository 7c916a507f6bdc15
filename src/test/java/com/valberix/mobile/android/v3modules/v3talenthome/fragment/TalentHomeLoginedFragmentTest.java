/*
 * Robolectric tests of the two talent home tabs, run against a stub server that is started from a
 * seed file before each test and stopped after it. Each test first sets the user state: a
 * logged-in account with a résumé, or no user at all. It then hosts a fresh tab fragment through
 * host, which blocks until the list adapter holds the expected number of rows, and reads post
 * names back through name. The tests check the row order, a pull-to-refresh reload after a server
 * record is edited, and which activity the module button starts.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentHomeLoginedFragmentTest {

    /**
     * A new server per test, so record edits made in one test never reach the next.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The tab in a plain FragmentActivity, as Android hosts a fragment; its list of recommended posts once loaded. */
    static ListView host(FragmentActivity activity, Fragment tab, int rows) throws Exception {
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line; with a plain commit, getView could still be null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = (ListView) tab.getView().findViewById(R.id.lv_wrap_list);
        // The posts arrive asynchronously, so this polls until an adapter exists and holds exactly
        // the expected row count, so rows are never read from a partly loaded page.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    static String name(ListView list, int row) {
        // Each adapter item is a record, and its post title is read under the key "postName".
        return DataUtils.getString(list.getAdapter().getItem(row), "postName");
    }

    @Test
    public void theLoggedInHomeListsTheOpenPostsAndItsVideoInterviewModuleOpensTheInterviews() throws Exception {
        // The logged-in user is set up before the activity and fragment are built.
        TalentAccount.loggedInWithResume(server, "13900000121");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = host(activity, new TalentHomeLoginedFragment(), 3);
        assertEquals(Arrays.asList("UI Design Intern", "Android Developer", "Warehouse Supervisor"),
                Arrays.asList(name(list, 0), name(list, 1), name(list, 2)));

        // On the logged-in tab, hin_right is the video interview module; the shadow records the
        // activity it starts.
        activity.findViewById(R.id.hin_right).performClick();
        assertEquals(TalentVideoInterViewerListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingTheHomeDownReloadsTheListFromItsFirstPage() throws Exception {
        TalentAccount.loggedInWithResume(server, "13900000122");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = host(activity, new TalentHomeLoginedFragment(), 3);
        // Edits the server's stored post in place, so only a fresh fetch can show the new name
        // while the list still holds the old one.
        for (Map<String, Object> post : server.records("post")) {
            if ("900102".equals(post.get("id"))) post.put("postName", "Android Engineer");
        }

        PullToRefreshScrollView pull = (PullToRefreshScrollView) activity.findViewById(R.id.pull_refresh_scrollview);
        // Scrolls to the top first, so the pull-down gesture reaches the refresh header instead of
        // scrolling the content.
        pull.getRefreshableView().scrollTo(0, 0);
        Ui.pullDown(pull);
        // The reload is asynchronous; this waits for the edited name to appear in row 1.
        TestServer.waitFor(() -> "Android Engineer".equals(name(list, 1)));

        // Rows 0 and 2 keep their names and places, so the reload refetched the same first page
        // rather than reordering the list.
        assertEquals(Arrays.asList("UI Design Intern", "Android Engineer", "Warehouse Supervisor"),
                Arrays.asList(name(list, 0), name(list, 1), name(list, 2)));
    }

    @Test
    public void theGuestHomeListsTheOpenPostsAndSendsItsModulesToTheLogin() throws Exception {
        // With no user set, the guest tab is the one hosted.
        BaseApplication.setUser(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = host(activity, new TalentHomeNoLoginedFragment(), 3);
        assertEquals("Android Developer", name(list, 1));

        // On the guest tab, the same button leads to the login screen instead of the module.
        activity.findViewById(R.id.hin_right).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUserLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
