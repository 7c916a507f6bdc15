/*
 * Checks the workplace-knowledge screen under Robolectric against a stub server seeded from a JSON
 * file. The activity loads its article list, the test reads one row's title, then clicks that row
 * and checks that a web page opens for the article. One server is shared by every test in the
 * class: it is started once before them and stopped once after.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentGrowHomeKnowledgeTest {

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
    public void workplaceKnowledgeListsTheArticlesAndOpensOne() throws Exception {
        TalentGrowHomeKnowledge activity = Robolectric.buildActivity(TalentGrowHomeKnowledge.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Loading is asynchronous, so this polls until the adapter exists and holds exactly three
        // rows; the assert below only confirms the count.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        assertEquals(3, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_post_name);
        assertEquals("The first week at a new job", title.getText().toString());

        // Clicking position 1, the row whose title was just checked, starts the next activity, and
        // the shadow records that intent for the lines below.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://app.recruit.example/mobile/mod200/school/knowledge/900302.html", opened.getStringExtra("visitURL"));
    }
}
