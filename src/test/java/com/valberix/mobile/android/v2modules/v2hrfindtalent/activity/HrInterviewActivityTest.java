/*
 * Tests the interview-notice form a recruiter sends about a talent's resume. Setup starts a stub
 * server with no seed file, registers an account as the app's user and saves one post with a city
 * code and a salary code. openNotice builds the form with fixed user and resume ids. One test
 * picks that post through the select-post list, accepts a time from the dialog, sends, and matches
 * the stored record against the form. The other sends an empty form and expects a failure toast,
 * no record and the form still open.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrInterviewActivityTest {

    private StubServer server;

    @Before
    public void recruiterWithAPost() throws Exception {
        // Started with null instead of the seed file used elsewhere, so the records come from what
        // this setup writes.
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000041", "1"));
        // Saved after setUser, so the post belongs to the account just registered.
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Forklift Driver")
                .add("postCity", "330100").add("postSalary", "05"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HrInterviewActivity openNotice() {
        // The ids are plain string extras. The stored record is later checked for the resume id.
        Intent intent = new Intent(BaseApplication.getInstance(), HrInterviewActivity.class)
                .putExtra("userId", "700001").putExtra("resumeId", "700002");
        return Robolectric.buildActivity(HrInterviewActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheNoticeForThePostPickedFromItsRowWithCityAndSalaryByNameAndTimeAndCloses() throws Exception {
        HrInterviewActivity notice = openNotice();
        // Tapping the post field's text starts the select-post screen for a result, which the test
        // builds from the captured intent.
        notice.findViewById(R.id.st_interview_post).findViewById(R.id.tv_sel_text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(notice).getNextStartedActivityForResult();
        HrSelectPostActivity posts = Robolectric.buildActivity(HrSelectPostActivity.class, pick.intent).setup().get();
        final ListView list = ((PullToRefreshListView) posts.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A count of 2 with one saved post means one row comes ahead of the post, so the post sits
        // at position 1.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String row = Ui.texts(list.getAdapter().getView(1, null, list));
        // Ui.texts joins a row's texts with newlines. The row must show the post name and then the
        // city and salary as readable names, not the codes that were saved.
        assertTrue(row, row.contains("Forklift Driver\n杭州\n6K-8K\n"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Picking a row finishes with result code 101, which the test hands to the form itself.
        assertEquals(101, shadowOf(posts).getResultCode());
        shadowOf(notice).receiveResult(pick.intent, 101, shadowOf(posts).getResultIntent());

        notice.findViewById(R.id.st_interview_time).findViewById(R.id.tv_sel_text).performClick();
        // The dialog's complete button accepts whatever time it shows by default, so the test
        // reads the resulting field text rather than fixing a time.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete_btn).performClick();
        String shown = ((SelectItemText) notice.findViewById(R.id.st_interview_time)).getSelText();
        notice.findViewById(R.id.right_text_btn).performClick();
        // Sending ends with the form finishing, and the record is read only after that.
        TestServer.waitFor(notice::isFinishing);

        Map<String, Object> iview = server.records("iview").get(0);
        // The latest post record is the one saved in setup, and its id must be the notice's
        // postId.
        Map<String, Object> post = server.records("post").get(server.records("post").size() - 1);
        assertEquals(post.get("id"), iview.get("postId"));
        // The stored year, month, day and hour fields must rebuild exactly the text the field
        // showed, as Y-M-D H:00.
        assertEquals(shown, iview.get("interviewYear") + "-" + iview.get("interviewMonth") + "-" + iview.get("interviewDay")
                + " " + iview.get("interviewHour") + ":00");
        assertEquals("700002", iview.get("resumeid"));
        // The notice's phone is the recruiter's registered number.
        assertEquals("13900000041", iview.get("iviewPhone"));
    }

    @Test
    public void withoutATimeNothingIsSentAndTheFormStays() throws Exception {
        HrInterviewActivity notice = openNotice();
        // Send is pressed with neither post nor time chosen.
        notice.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("发送面试通知失败", ShadowToast.getTextOfLatestToast());
        // Nothing is stored and the form stays open after the failure toast.
        assertTrue(server.records("iview").isEmpty());
        assertTrue(!notice.isFinishing());
    }
}
