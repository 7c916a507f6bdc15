/*
 * Walks a candidate through the recruiter's per-post interview pager and marks him unsuitable.
 * Setup saves a post, creates a talent with a resume, sends an invite as the recruiter and submits
 * the answer as the talent, then ends on the recruiter's login. The test opens the pager for that
 * post and confirms the dialog. It then checks both the result code handed back and the status
 * stored on the recruit record.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrVideoInterviewerPostListActivityTest {

    private StubServer server;
    /**
     * Id of the saved post, passed to the screen so that it lists that post's interviews.
     */
    private String postId;

    @Before
    public void aTalentAnswersTheRecruitersVideoInterview() throws Exception {
        server = StubServer.start(null);
        HrSide.login(server, "13900000111", "1");
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Store manager"));
        postId = (String) server.records("post").get(0).get("id");
        HrSide.talent(server, "13900000112", "userName", "Li Lei");
        // The talent's user id is taken from his resume record, not from the login helper.
        String talent = (String) server.records("resume").get(0).get("userId");
        TalentAccount.login("13900000111");
        ModuleData.post("/mobile/mod205/interview/iviewN4VIview.do", ModuleData.params().add("userId", talent)
                .add("postId", postId).add("resumeId", (String) server.records("resume").get(0).get("id")));
        TalentAccount.login("13900000112");
        ModuleData.post("/mobile/mod205/interview/submitVideoIview.do",
                ModuleData.params().add("id", (String) server.records("iview").get(0).get("id")));
        TalentAccount.login("13900000111");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCandidateMarkedUnsuitableLeavesTheInterviewsWithHisApplicationSetAside() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), HrVideoInterviewerPostListActivity.class)
                .putExtra("postId", postId).putExtra("postName", "Store manager");
        HrVideoInterviewerPostListActivity candidates = Robolectric.buildActivity(HrVideoInterviewerPostListActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) candidates.findViewById(R.id.view_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 1);

        // One page is built, so child 0 is the single answered interview. Its button asks for
        // confirmation before acting.
        pager.getChildAt(0).findViewById(R.id.btn_buheshi).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The status update and the finish follow the server's answer, so the test waits for
        // finishing before reading the results.
        TestServer.waitFor(candidates::isFinishing);

        assertEquals(101, org.robolectric.Shadows.shadowOf(candidates).getResultCode());
        assertEquals("6", server.records("recruit").get(0).get("recruitFlowStatus"));
    }
}
