/*
 * Checks that an interview invitation created through the API shows up on the message screen of
 * the account it names. The shared StubServer is started once for the class and stopped after all
 * tests. The test logs in as the first account to get its user id, then as the second account to
 * send the invitation, then as the first account again before opening the screen, so the list
 * loads for the invited user. The assertion runs only after a message row has been bound.
 */
package com.valberix.mobile.android.ui.pager.mineC;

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

import java.util.HashMap;
import java.util.Map;

import app.net.http.api.ApiRequests;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MinecMessageActivityTest {
    /**
     * Shared by every test in the class: set before any test runs and stopped once all have
     * finished.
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

    @Test
    public void aSeekerReadsTheInterviewInvitationInMyMessages() {
        String seeker = ScreenSession.login(server, "13900000021", "0").getUserId();
        ScreenSession.login(server, "13900000022", "1");
        Map<String, String> invitation = new HashMap<>();
        invitation.put("userId", seeker);
        invitation.put("postId", "900101");
        // Sent while the second account is signed in, so the invitation comes from it and names
        // the first account's id.
        ScreenSession.<HttpResult>call(c -> ApiRequests.addInterview(invitation, c));
        // Switches back to the invited account; the message list is loaded for whoever is signed
        // in when the screen opens.
        ScreenSession.login(server, "13900000021", "0");

        ActivityNavigator.startActivity(MinecMessageActivity.class);
        MinecMessageActivity screen = ScreenSession.next(MinecMessageActivity.class);
        XRecycleview list = screen.findViewById(R.id.recyclerView);
        // The list's refresh header is a child before the rows are.
        ScreenSession.waitFor(() -> list.findViewById(R.id.tv_message_content) != null);

        TextView content = list.findViewById(R.id.tv_message_content);
        // The invitation map holds only a user id and post 900101, so this title must come from
        // the stub server's data for that post.
        assertEquals("Warehouse Supervisor", content.getText().toString());
    }
}
