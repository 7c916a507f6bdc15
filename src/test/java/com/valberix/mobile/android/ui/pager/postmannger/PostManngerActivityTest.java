/*
 * Robolectric tests of the recruiter's post manager screen against a class-wide stub server. One
 * test creates a post, finds its row in the OfflineInvitingFragment list and takes it offline
 * through the long-press dialog. It then waits until the server record's postStatus becomes "0".
 * The other test closes a post through the API, opens the downline tab and points the app at
 * TestServer so the delete request gets no useful answer. It then checks the list keeps its row
 * count both before and after that request.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.postmannger.downline.OnlineInvitingFragment;
import com.valberix.mobile.android.ui.pager.postmannger.inviting.OfflineInvitingFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.net.post.PostApiCalls;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostManngerActivityTest {
    /**
     * Shared by both tests, which use different phone numbers so their posts can be told apart.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * Walks the attached fragments to the OfflineInvitingFragment that has a view, then returns
     * the first list child holding a post_name1 view. Children without that view are skipped. The
     * result is null until the list has rows, so it doubles as a wait condition.
     */
    private static View firstRow(PostManngerActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfflineInvitingFragment && f.getView() != null) {
                XRecycleview list = f.getView().findViewById(R.id.XRecycleview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.post_name1) != null) return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void aRecruiterTakesHisRecruitingJobOffline() {
        String hr = ScreenSession.login(server, "13900001101", "1").getUserId();
        ScreenSession.post(server, "Night Driver");
        PostManngerActivity.launch();
        PostManngerActivity screen = ScreenSession.next(PostManngerActivity.class);
        ScreenSession.waitFor(() -> firstRow(screen) != null);
        // the row names the experience, education and work type the post form picked by their codes
        assertEquals("7 Harbour Road | 1-3 years | Bachelor | Full-time",
                ((TextView) firstRow(screen).findViewById(R.id.info1)).getText().toString());

        firstRow(screen).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Map<String, Object> saved = server.records("post").stream().filter(r -> hr.equals(r.get("userId"))).findFirst().get();
        ScreenSession.waitFor(() -> "0".equals(saved.get("postStatus")));

        assertEquals("0", saved.get("postStatus"));
    }

    @Test
    public void aJobWhoseDeleteFailsStaysInTheOfflineList() throws Exception {
        ScreenSession.login(server, "13900001102", "1");
        String post = ScreenSession.post(server, "Night Porter");
        // Closing the post through the API first puts it in the other tab's list before the screen
        // opens.
        ScreenSession.<HttpResult>call(c -> PostApiCalls.closePost(post, c));
        PostManngerActivity.launch();
        PostManngerActivity screen = ScreenSession.next(PostManngerActivity.class);
        // Switches to the downline tab so its fragment and list are created.
        screen.findViewById(R.id.downline).performClick();
        XRecycleview list = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineInvitingFragment) list = f.getView().findViewById(R.id.XRecycleview);
        }
        XRecycleview offline = list;
        ScreenSession.waitFor(() -> ScreenSession.find(offline, "Night Porter") != null);
        View row = null;
        // The wait above guarantees some child shows the text, so this scan stops at that row.
        for (int i = 0; row == null; i++) {
            if (ScreenSession.find(offline.getChildAt(i), "Night Porter") != null) row = offline.getChildAt(i);
        }
        // The count is taken before the delete is attempted, so both checks below compare against
        // the list as it was.
        int rows = offline.getAdapter().getItemCount();

        TestServer.start(); // the network drops the delete
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int shown = offline.getAdapter().getItemCount(); // before a list load still under way can answer
        TestServer.waitFor(() -> TestServer.requests.stream().anyMatch(r -> r.path.endsWith("/post/deletePost.do")));
        // Points the app back at the stub server so later tests in this class reach it again.
        System.setProperty("app.server", server.baseUrl());

        assertTrue(TestServer.requests.stream().anyMatch(r -> r.path.endsWith("/post/deletePost.do")));
        assertEquals(rows, shown);
        assertEquals(rows, offline.getAdapter().getItemCount());
    }
}
