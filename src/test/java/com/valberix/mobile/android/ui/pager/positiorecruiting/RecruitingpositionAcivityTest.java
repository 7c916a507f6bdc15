/*
 * Robolectric tests of the job search results screen against the stub server. A typed search, a
 * work-nature popup, an industry popup and a category chosen in a separate post picker each narrow
 * the list, and cancelling the picker leaves the list alone. Each test logs in, starts the screen
 * through ActivityNavigator, takes the started instance from ScreenSession.next, and waits on the
 * count of real job rows, because the list also holds non-job children such as its footer.
 * postPickerOpenedBy shares the setup of the two picker tests. ScreenSession.destroy runs after
 * each test, and the server stops once after the class.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.choicepost.ChoicePostListActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitingpositionAcivityTest {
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

    /** A seeker's job search, once its first list is in, with its title tapped: the post picker. */
    private static RecruitingpositionAcivity postPickerOpenedBy(String phone) {
        // Login role "0" is used for the seeker in every test here; the role is passed as a
        // string.
        ScreenSession.login(server, phone, "0");
        // An empty workNature extra starts the search without that filter, so the list holds
        // several seeded jobs before the title is tapped.
        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> intent.putExtra("workNature", ""));
        RecruitingpositionAcivity results = ScreenSession.next(RecruitingpositionAcivity.class);
        XRecycleview list = results.findViewById(R.id.Xr_postiorecuitg);
        // Waiting for more than one row ensures the data is in before the tap. The caller reads
        // the started picker back with getNextStartedActivityForResult.
        ScreenSession.waitFor(() -> rows(list) > 1);
        ScreenSession.find(results.findViewById(R.id.navigationbar), results.getString(R.string.all)).performClick();
        return results;
    }

    /**
     * Counts only the laid-out children that hold a post_name view, so footers and other non-job
     * children are left out. It returns 0 while nothing is laid out, which is what the callers'
     * waits poll on.
     */
    private static int rows(XRecycleview list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.post_name) != null) n++;
        return n;
    }

    @Test
    public void theTypedSearchListsTheMatchingJobsAndOpensOne() {
        ScreenSession.login(server, "13900001001", "0");
        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> {
            intent.putExtra("searchText", "Android");
            intent.putExtra("workNature", "");
        });
        RecruitingpositionAcivity results = ScreenSession.next(RecruitingpositionAcivity.class);
        XRecycleview list = results.findViewById(R.id.Xr_postiorecuitg);
        ScreenSession.waitFor(() -> rows(list) > 0);

        // The wait accepted any row, and this check demands exactly one, so the search must leave
        // out every other seeded job.
        assertEquals(1, rows(list));
        assertEquals("Android Developer", ((TextView) list.findViewById(R.id.post_name)).getText().toString());
        // Clicks every job row. With the single row shown, this opens that job, and the next
        // started activity's postid names which job it was.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.post_name) != null) list.getChildAt(i).performClick();
        }
        assertEquals("900102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("postid"));
    }

    @Test
    public void anInternshipPickedInTheNaturePopupFindsTheInternshipPost() throws Exception {
        ScreenSession.login(server, "13900001002", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.waitForText(home, "UI Design Intern");
        home.findViewById(R.id.tab4).performClick();
        RecruitingpositionAcivity results = ScreenSession.next(RecruitingpositionAcivity.class);
        XRecycleview list = results.findViewById(R.id.Xr_postiorecuitg);
        // The unfiltered list holds three seeded rows, so a drop to one after the pick shows that
        // the nature filter was applied.
        ScreenSession.waitFor(() -> rows(list) == 3);

        ScreenSession.pick(results.findViewById(R.id.jobcategory), "Internship");
        ScreenSession.waitFor(() -> rows(list) == 1);

        assertEquals(1, rows(list));
        assertEquals("UI Design Intern", ((TextView) list.findViewById(R.id.post_name)).getText().toString());
    }

    /** The company form files a warehouse (200101) under transport and logistics (20), the industry the popup offers. */
    @Test
    public void anIndustryPickedInTheIndustryPopupFindsThePostsOfItsCompanies() {
        // A recruiter first creates a company and publishes a post under it, then a seeker logs
        // in, so the new post has to appear among the results for the company's industry.
        ScreenSession.login(server, "13900001003", "1");
        ScreenSession.company("Pier Four Storage");
        ScreenSession.post(server, "Forklift Driver");
        ScreenSession.login(server, "13900001004", "0");
        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> intent.putExtra("workNature", ""));
        RecruitingpositionAcivity results = ScreenSession.next(RecruitingpositionAcivity.class);
        XRecycleview list = results.findViewById(R.id.Xr_postiorecuitg);
        ScreenSession.waitFor(() -> rows(list) > 1);

        ScreenSession.pick(results.findViewById(R.id.industrytype), "Transport and logistics");
        // The adapter count is polled rather than rows, because it includes the footer: two jobs
        // plus the footer make 3.
        ScreenSession.waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount()); // its two rows and the list's footer
        assertEquals("Forklift Driver", ((TextView) list.findViewById(R.id.post_name)).getText().toString());
        assertTrue(Ui.texts(list).contains("Warehouse Supervisor")); // the seed's warehouse company (200101) too
    }

    /** The picker sends the category's name as the search text: "Android developer" finds the seed's "Android Developer". */
    @Test
    public void aCategoryPickedInThePostPickerFindsItsJobsWhateverTheirCase() {
        RecruitingpositionAcivity results = postPickerOpenedBy("13900001005");
        XRecycleview list = results.findViewById(R.id.Xr_postiorecuitg);
        // The search screen started the picker for a result. Building the picker from that same
        // intent gives it the extras the search screen sent.
        ShadowActivity.IntentForResult asked = shadowOf(results).getNextStartedActivityForResult();
        ChoicePostListActivity picker = Robolectric.buildActivity(ChoicePostListActivity.class, asked.intent).setup().get();
        View software = ScreenSession.find(picker.findViewById(R.id.expand_view), "Software development");
        while (!(software.getParent() instanceof ExpandableListView)) software = (View) software.getParent();
        software.performClick();
        // The grid of leaf categories is looked up inside the expanded row, and the loop clicks
        // only the leaf whose value matches, which gives the picker its result.
        GridView leaves = software.findViewById(R.id.grid_view);
        for (int i = 0; i < leaves.getCount(); i++) {
            if ("Android developer".equals(((BaseNextBean) leaves.getAdapter().getItem(i)).getValue())) leaves.performItemClick(null, i, 0);
        }
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed back to the search screen by hand.
        shadowOf(results).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreenSession.waitFor(() -> rows(list) == 1);

        assertEquals(1, rows(list));
        assertEquals("Android Developer", ((TextView) list.findViewById(R.id.post_name)).getText().toString());
    }

    @Test
    public void backingOutOfThePostPickerKeepsTheList() {
        RecruitingpositionAcivity results = postPickerOpenedBy("13900001006");
        XRecycleview list = results.findViewById(R.id.Xr_postiorecuitg);
        // A cancelled result with no data intent. The list must keep its rows, and the navigation
        // bar must still show its all tab.
        shadowOf(results).receiveResult(shadowOf(results).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertTrue(rows(list) > 1);
        assertNotNull(ScreenSession.find(results.findViewById(R.id.navigationbar), results.getString(R.string.all)));
    }
}
