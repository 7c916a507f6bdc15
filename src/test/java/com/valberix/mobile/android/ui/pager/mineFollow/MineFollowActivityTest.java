/*
 * Checks the collected-jobs screen end to end against the stub server. A collection of post 900102
 * is added through the API as the signed-in user, and then the screen is opened. Its first row
 * must show that post and cancel the collection when its cancel control is clicked. Success is
 * judged from the server's postCollect records, which must then hold no entry for that user id.
 */
package com.valberix.mobile.android.ui.pager.mineFollow;

import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.post.PostApiCalls;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFollowActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void aCollectedJobIsListedAndItsCollectionCancelled() {
        // The user id is kept so that the server records can be filtered to this user alone, since
        // the server is shared across tests.
        String seeker = ScreenSession.login(server, "13900000601", "0").getUserId();
        ScreenSession.<HttpResult>call(c -> PostApiCalls.addPositionCollection("900102", c));
        ActivityNavigator.startActivity(MineFollowActivity.class);
        MineFollowActivity screen = ScreenSession.next(MineFollowActivity.class);
        XRecycleview list = screen.findViewById(R.id.recycle_view);
        // Both checks are needed: getChildAt(0) is null on an empty list, and a child without
        // post_name is not yet a bound data row.
        ScreenSession.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.post_name) != null);

        View row = list.getChildAt(0);
        assertEquals("Android Developer", ((TextView) row.findViewById(R.id.post_name)).getText().toString());
        row.findViewById(R.id.tv_cancel_collect).performClick();
        // The cancel request reaches the server asynchronously, so the test polls the records
        // until this user's collection is gone before asserting the same condition.
        ScreenSession.waitFor(() -> server.records("postCollect").stream().noneMatch(r -> seeker.equals(r.get("userId"))));

        assertTrue(server.records("postCollect").stream().noneMatch(r -> seeker.equals(r.get("userId"))));
    }
}
