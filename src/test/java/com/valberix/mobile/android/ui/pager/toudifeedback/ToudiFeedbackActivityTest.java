package com.valberix.mobile.android.ui.pager.toudifeedback;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;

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
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    /**
     * The list of the tab whose "type" argument matches. Tabs without a view fail the test rather
     * than answering null.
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
        Ui2Session.login(server, "13900000701", "0");
        // The seeker's resume gets a name before the post is applied to.
        Ui2Session.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(Collections.singletonMap("userName", "Han Mei"), c));
        Ui2Session.<HttpResult>call(c -> PostApiCalls.markPostsPosted("900103", c));
        // The last recruit record is the delivery just made. It stays the live map the final
        // assertion reads after the accept.
        Map<String, Object> delivery = server.records("recruit").get(server.records("recruit").size() - 1);
        // The recruiter signs in to invite the seeker for that delivery, then the seeker signs in
        // again to answer.
        Ui2Session.login(server, "13900000702", "1");
        Map<String, String> invitation = new HashMap<>();
        invitation.put("chanceId", String.valueOf(delivery.get("id")));
        Ui2Session.<HttpResult>call(c -> ApiRequests.addInterview(invitation, c));
        Ui2Session.login(server, "13900000701", "0");

        ToudiFeedbackActivity.start(2, 0);
        ToudiFeedbackActivity feedback = Ui2Session.next(ToudiFeedbackActivity.class);
        // Tab "3" holds the interviews.
        Ui2Session.waitFor(() -> tab(feedback, "3").getChildCount() > 0);
        XRecycleview interviews = tab(feedback, "3");
        assertEquals("UI Design Intern", ((TextView) interviews.getChildAt(0).findViewById(R.id.tv_job_name)).getText().toString());
        interviews.getChildAt(0).performClick();
        ToudiInfoActivity info = Ui2Session.next(ToudiInfoActivity.class);
        TextView state = info.findViewById(R.id.tv_state);
        // The accept button is usable only once layout_btn shows after the detail loads.
        Ui2Session.waitFor(() -> info.findViewById(R.id.layout_btn).isShown());
        info.findViewById(R.id.tv_accept).performClick();
        Ui2Session.waitFor(() -> "已同意".contentEquals(state.getText()));

        assertEquals("6", delivery.get("recruitChanceStatus"));
        // The single accept updates both the delivery and the latest interview record.
        assertEquals("1", server.records("iview").get(server.records("iview").size() - 1).get("status"));
    }
}
