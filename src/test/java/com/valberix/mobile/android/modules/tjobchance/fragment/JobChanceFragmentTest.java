/*
 * Checks that the job-chance tab of the main screen lists a post the talent applied to and that
 * tapping it starts the post detail screen for that post. Setup prepares the state without the UI:
 * a fresh stub server, a registered and logged-in talent, a saved resume, and a delivery to post
 * 900101 posted straight to the server. The rows helper returns null until the pull-to-refresh
 * list exists, which lets the wait poll before the tab is shown.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobChanceFragmentTest {

    private StubServer server;

    @Before
    public void talentWhoApplied() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000062", "0");
        TalentAccount.login("13800000062");
        new TalentUserOneStepBpo(app).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
        // Posts the delivery straight to the endpoint, so the tab has one application without
        // going through the post screen; postIds takes the post id as a string.
        ModuleData.post("/mobile/mod105/recruit/deliverResume.do", ModuleData.params().add("postIds", "900101"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theJobChancesTabListsMyApplicationsAndOpensOne() throws Exception {
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_job_chance).performClick();
        // Waits for more than one adapter entry because the application checked below sits at
        // position 1, not 0.
        TestServer.waitFor(() -> rows(activity) != null && rows(activity).getCount() > 1);

        ListView list = (ListView) ((PullToRefreshListView) activity.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        assertEquals("Warehouse Supervisor", ((Map<?, ?>) list.getAdapter().getItem(1)).get("postName"));
        // No row view is passed; position and id 1 pick the application read above.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("900101", next.getStringExtra("postId"));
        // Besides the post id, the started intent carries an opType extra, checked here as the
        // string 1.
        assertEquals("1", next.getStringExtra("opType"));
    }

    /**
     * Returns null while the pull-to-refresh list is not in the layout, so the wait condition does
     * not throw.
     */
    private static ListAdapter rows(TalentMainActivity activity) {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.swipe_pull_refresh_list);
        return view == null ? null : ((ListView) view.getRefreshableView()).getAdapter();
    }
}
