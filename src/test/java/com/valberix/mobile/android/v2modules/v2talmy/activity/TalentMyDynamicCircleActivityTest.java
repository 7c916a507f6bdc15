/*
 * Checks that the my-posts screen, opened from the career circle, lists only the logged-in
 * talent's own post. In setup, two accounts publish: the first posts, then a second account with a
 * resume logs in and posts. That leaves another account's post which the screen must leave out.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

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
public class TalentMyDynamicCircleActivityTest {
    private StubServer server;

    @Before
    public void twoTalentsPosted() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000331", "0");
        TalentAccount.login("13800000331");
        // Published while the first account is logged in, so this post belongs to it and not to
        // the account checked below.
        ModuleData.post("/mobile/mod200/school/dynamic/publish.do", ModuleData.params().add("dynamicContent", "Someone else's post"));
        // Logging in the second account here makes it the current user for the rest of setup and
        // for the test.
        TalentAccount.loggedInWithResume(server, "13800000332");
        ModuleData.post("/mobile/mod200/school/dynamic/publish.do", ModuleData.params().add("dynamicContent", "Hiring season"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myPostsOpenFromTheCircleAndListOnlyTheTalentsOwnPost() throws Exception {
        TalentDynamicCircleActivity circle = Robolectric.buildActivity(TalentDynamicCircleActivity.class).setup().get();
        // Clicking the my-posts row starts the next screen, which is then built from that started
        // Intent.
        circle.findViewById(R.id.ll_my_dynamic).performClick();
        TalentMyDynamicCircleActivity mine = Robolectric.buildActivity(TalentMyDynamicCircleActivity.class,
                TalentAccount.nextStarted(circle)).setup().get();
        // Waits for the list view and at least one content row, since the rows arrive only after
        // the server answers.
        TestServer.waitFor(() -> mine.findViewById(R.id.pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) mine.findViewById(R.id.pull_refresh_list), "dynamicContent").isEmpty());
        // Only one content is expected, so the other account's post must not be listed.
        assertEquals("[Hiring season]",
                TalentAccount.rows((PullToRefreshListView) mine.findViewById(R.id.pull_refresh_list), "dynamicContent").toString());
    }
}
