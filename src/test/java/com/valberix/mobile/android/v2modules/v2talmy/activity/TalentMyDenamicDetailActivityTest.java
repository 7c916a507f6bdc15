/*
 * Publishes a career-circle post as a logged-in talent and opens it from the circle list into the
 * detail screen. It then adds a comment there and checks two things: that the comment is listed,
 * and that the server stored it against the opened post's id. Each screen is built from the Intent
 * the previous one started.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyDenamicDetailActivityTest {
    private StubServer server;

    @Before
    public void aPostInTheCareerCircle() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000314");
        // Published through the endpoint, so the circle has a post with this content to open.
        ModuleData.post("/mobile/mod200/school/dynamic/publish.do", ModuleData.params().add("dynamicContent", "Hiring season"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCommentOnACareerCirclePostShowsUnderIt() throws Exception {
        TalentDynamicCircleActivity circle = Robolectric.buildActivity(TalentDynamicCircleActivity.class).setup().get();
        // The circle list fills once the server answers, and a row with an id must be there before
        // one is clicked.
        TestServer.waitFor(() -> circle.findViewById(R.id.pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list), "id").isEmpty());
        ((ListView) ((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list)).getRefreshableView()).performItemClick(null, 1, 1);
        // The Intent started by the click carries the id extra, which is later compared with the
        // comment's dynamicId.
        Intent open = TalentAccount.nextStarted(circle);

        TalentMyDenamicDetailActivity detail = Robolectric.buildActivity(TalentMyDenamicDetailActivity.class, open).setup().get();
        // Matching the content confirms that the detail screen is showing the post published in
        // setup.
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_dynamic_content) != null
                && "Hiring season".equals(((TextView) detail.findViewById(R.id.tv_dynamic_content)).getText().toString()));
        PullToRefreshListView comments = (PullToRefreshListView) detail.findViewById(R.id.pull_refreshlist);
        // Waits until the comment list has an adapter before the comment is typed and sent.
        TestServer.waitFor(() -> ((ListView) comments.getRefreshableView()).getAdapter() != null);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("Good luck");
        detail.findViewById(R.id.tv_send).performClick();
        // The comment row appears after the server replies, and exactly one row with the typed
        // text is expected.
        TestServer.waitFor(() -> !TalentAccount.rows(comments, "content").isEmpty());

        assertEquals("[Good luck]", TalentAccount.rows(comments, "content").toString());
        assertEquals(open.getStringExtra("id"), server.records("comment").get(0).get("dynamicId"));
    }
}
