/*
 * Exercises the filters of the logged-in job tab. Each test opens the home screen, switches to the
 * job tab and waits for the five unfiltered posts. It then opens a filter drop-down, picks rows,
 * and checks which post names remain. Setup adds two open posts from a temporary file on top of
 * seed.json, logs in an account with a resume, and loads base data.
 */
package com.valberix.mobile.android.v2modules.v2talfindjob.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFindjobLoginedMainFragmentTest {
    private StubServer server;

    /** Two more open posts, one asking 3-5 years ("03") full-time ("01"), one 1-3 years ("02") part-time ("02"). */
    @Before
    public void loggedInTalent() throws Exception {
        File posts = File.createTempFile("posts", ".json");
        // Marked for deletion on JVM exit, so runs leave no files behind.
        posts.deleteOnExit();
        Files.write(posts.toPath(), ("{\"post\": [{\"id\": \"900191\", \"postName\": \"Senior Buyer\", \"reqJobExp\": \"03\", \"postWorktype\": \"01\", \"postStatus\": \"1\"},"
                + " {\"id\": \"900192\", \"postName\": \"Junior Buyer\", \"reqJobExp\": \"02\", \"postWorktype\": \"02\", \"postStatus\": \"1\"}]}").getBytes(StandardCharsets.UTF_8));
        // With these two posts added, the job tab is expected to list five posts before any filter
        // is applied.
        server = StubServer.start("stubs/server/data/seed.json", posts.getPath());
        TalentAccount.loggedInWithResume(server, "13800000334");
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData(); // as the splash does
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theExperienceFilterNarrowsTheJobList() throws Exception {
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_2).performClick();
        // Runs the tasks queued on the main looper, so the switch to the job tab completes before
        // the list is looked up by id.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
        // The unfiltered count is reached before filtering, so any later change in size comes from
        // the filter.
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() == 5);

        home.findViewById(R.id.ll_salary).performClick();
        // The drop-down the tab opens is the latest popup window; here its content is a single
        // ListView rather than columns.
        PopupWindow pop = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        ((ListView) pop.getContentView()).performItemClick(null, 2, 2); // the rows follow a heading: row 2 is "3-5年"
        // Picking that row leaves two posts: the added Senior Buyer and one seeded post, checked
        // by name below.
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() == 2);
        assertEquals("[Senior Buyer, Warehouse Supervisor]", TalentAccount.rows(list, "postName").toString());
    }

    /** The job tab's rows after picking, in the drop-down of the filter tab, the given row of each column in turn. */
    private List<Object> filtered(int tab, int... picks) throws Exception {
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() == 5);

        // Each element of picks is clicked in the column with the same index, in order; for
        // example, picks 1, 0, 0 clicks row 1 of column 0, then row 0 of columns 1 and 2.
        home.findViewById(tab).performClick();
        LinearLayout columns = (LinearLayout) shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < picks.length; i++) {
            ((ListView) columns.getChildAt(i)).performItemClick(null, picks[i], picks[i]);
        }
        // Any count other than five ends the wait, so the helper serves every filter and leaves
        // the exact result for the caller to check.
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() != 5);
        return TalentAccount.rows(list, "postName");
    }

    @Test
    public void thePostCategoryFilterKeepsThePostsOfThePickedCategory() throws Exception {
        // Three columns with one pick each; the warehouse post must stay, and both posts the area
        // filter keeps must be gone.
        List<Object> names = filtered(R.id.ll_position, 1, 0, 0); // 物流 > 仓储 > 仓库主管 (120101)
        assertTrue(names.contains("Warehouse Supervisor"));
        assertTrue(!names.contains("Android Developer") && !names.contains("UI Design Intern"));
    }

    @Test
    public void theAreaFilterKeepsThePostsOfThePickedCity() throws Exception {
        // Two columns: province row 3, then city row 0, the same picks the guest test makes.
        List<Object> names = filtered(R.id.ll_experience, 3, 0); // 浙江 > 杭州 (330100)
        assertTrue(names.contains("Android Developer") && names.contains("UI Design Intern"));
        assertTrue(!names.contains("Warehouse Supervisor"));
    }

    @Test
    public void theOthersFilterNarrowsByThePickedSection() throws Exception {
        // Both picks are row 2 of their columns, and only the part-time post added in setup is
        // left.
        assertEquals(java.util.Collections.singletonList("Junior Buyer"), filtered(R.id.ll_others, 2, 2)); // 工作性质 > 兼职 (02)
    }
}
