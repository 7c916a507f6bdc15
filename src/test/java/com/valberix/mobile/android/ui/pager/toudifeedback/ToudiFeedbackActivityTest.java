/*
 * Follows an interview invitation from the recruiter to the seeker's acceptance. The seeker names
 * the resume and applies to post "900103", which leaves the newest "recruit" record as the
 * application. The recruiter then invites on that chance id, and the seeker opens the feedback
 * screen, waits for the type "3" tab to list the job, opens it, and accepts. The server's
 * application and interview records then carry the new statuses.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import app.net.http.api.ApiRequests;
import app.net.post.PostApiCalls;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ToudiFeedbackActivityTest {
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
     * Finds the list inside the feedback fragment whose "type" argument matches, and fails the
     * test if no such fragment has a view.
     */
    private static XRecycleview tab(ToudiFeedbackActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.feedback_alllist);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void aSeekerAcceptsTheInterviewFromTheInterviewTab() {
        ScreenSession.login(server, "13900000701", "0");
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(Collections.singletonMap("userName", "Han Mei"), c));
        ScreenSession.<HttpResult>call(c -> PostApiCalls.markPostsPosted("900103", c));
        // The most recent recruit record is the application just made.
        Map<String, Object> delivery = server.records("recruit").get(server.records("recruit").size() - 1);
        ScreenSession.login(server, "13900000702", "1");
        Map<String, String> invitation = new HashMap<>();
        invitation.put("chanceId", String.valueOf(delivery.get("id")));
        ScreenSession.<HttpResult>call(c -> ApiRequests.addInterview(invitation, c));
        ScreenSession.login(server, "13900000701", "0");

        ToudiFeedbackActivity.start(2, 0);
        ToudiFeedbackActivity feedback = ScreenSession.next(ToudiFeedbackActivity.class);
        // The tab's list fills asynchronously, so the test waits for at least one row.
        ScreenSession.waitFor(() -> tab(feedback, "3").getChildCount() > 0);
        XRecycleview interviews = tab(feedback, "3");
        assertEquals("UI Design Intern", ((TextView) interviews.getChildAt(0).findViewById(R.id.tv_job_name)).getText().toString());
        interviews.getChildAt(0).performClick();
        ToudiInfoActivity info = ScreenSession.next(ToudiInfoActivity.class);
        TextView state = info.findViewById(R.id.tv_state);
        // The accept and decline buttons only show once the details have loaded.
        ScreenSession.waitFor(() -> info.findViewById(R.id.layout_btn).isShown());
        info.findViewById(R.id.tv_accept).performClick();
        ScreenSession.waitFor(() -> "已同意".contentEquals(state.getText()));

        // The application map is updated in place to "6", and the newest interview record's status
        // becomes "1".
        assertEquals("6", delivery.get("recruitChanceStatus"));
        assertEquals("1", server.records("iview").get(server.records("iview").size() - 1).get("status"));
    }
}
