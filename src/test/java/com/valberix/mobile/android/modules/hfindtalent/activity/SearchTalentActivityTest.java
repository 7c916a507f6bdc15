/*
 * Checks that searching for talents with a text lists only the matching resumes and that tapping
 * one opens its resume detail with the resume and user ids. Before the test a temporary seed file
 * with two resumes is written and a StubServer started on it, and a recruiter is registered; the
 * server is stopped afterwards. The search is typed and submitted, then the test waits for the
 * result grid to appear with rows.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTalentActivityTest {

    private StubServer server;

    @Before
    public void recruiterAndTwoResumes() throws Exception {
        Path seed = Files.createTempFile("talents", ".json");
        // Only the first resume's expectPost matches the search text "Cook", so exactly one result
        // is expected.
        Files.write(seed, ("{\"resume\":[{\"id\":\"810001\",\"userId\":\"810101\",\"userName\":\"Wang Fang\",\"expectPost\":\"Cook\"},"
                + "{\"id\":\"810002\",\"userId\":\"810102\",\"userName\":\"Li Ming\",\"expectPost\":\"Driver\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(seed.toString());
        TalentAccount.register(server, "13800000012", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void findsTalentsByTheSearchTextAndOpensTheirResume() throws Exception {
        SearchTalentActivity activity = Robolectric.buildActivity(SearchTalentActivity.class,
                new Intent(BaseApplication.getInstance(), SearchTalentActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_view)).setText("Cook");
        activity.findViewById(R.id.icon_search_submit).performClick();
        // The grid is looked up again on each check, since it may only exist once results arrive.
        TestServer.waitFor(() -> activity.findViewById(R.id.pull_refresh_gird) != null
                && grid(activity).getAdapter() != null && grid(activity).getAdapter().getCount() > 0);

        GridView talents = grid(activity);
        assertEquals(1, talents.getAdapter().getCount());
        TextView row = (TextView) talents.getAdapter().getView(0, null, talents).findViewById(android.R.id.text1);
        assertEquals("Wang Fang", row.getText().toString());
        // The row view, position 0 and id 0 are passed as a real tap would pass them.
        talents.performItemClick(row, 0, 0);
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentDetailActivity.class.getName(), resume.getComponent().getClassName());
        // The resume's id goes under "resumeId" and its userId under "telentId".
        assertEquals("810001", resume.getStringExtra("resumeId"));
        assertEquals("810101", resume.getStringExtra("telentId"));
    }

    private static GridView grid(SearchTalentActivity activity) {
        // Returns the GridView inside the pull-refresh wrapper, which is what holds the adapter.
        return ((PullToRefreshGridView) activity.findViewById(R.id.pull_refresh_gird)).getRefreshableView();
    }
}
