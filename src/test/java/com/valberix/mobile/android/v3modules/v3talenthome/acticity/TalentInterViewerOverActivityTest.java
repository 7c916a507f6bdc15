/*
 * Takes a video interview from recorded answers to submission. Setup has a recruiter invite a
 * talent, then uploads three answers as the talent. The test submits from the detail screen and
 * builds the finished page from the intent the detail starts. During setup the talent's cached
 * user id and name are saved and then written back, so that requests after the switch back go out
 * under the talent's values.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentInterViewerOverActivityTest {

    private StubServer server;
    private String iviewId;

    @Before
    public void theTalentHasRecordedAllThreeAnswers() throws Exception {
        server = StubServer.start(null);
        UserInfo talent = TalentAccount.register(server, "13900000101", "0");
        // Saves the talent's cached id and name right after its registration, before the recruiter
        // becomes the user.
        String tokenKey = BaseApplication.cachedUserId, tokenVal = BaseApplication.cachedUserName;
        BaseApplication.setUser(TalentAccount.register(server, "13900000102", "1"));
        // Sent as the recruiter, this creates the interview record for the talent's id.
        RemoteRecordAdapter.post("/mobile/mod205/interview/iviewN4VIview.do", Collections.singletonMap("userId", talent.getId()));
        BaseApplication.setUser(talent);
        BaseApplication.cachedUserId = tokenKey;
        BaseApplication.cachedUserName = tokenVal;
        // The recruiter's invitation is the only interview record, so index 0 is the interview the
        // answers belong to.
        iviewId = String.valueOf(server.records("iview").get(0).get("id"));
        // Uploads three answers with orders 1 to 3 against that interview, each with its own file
        // path.
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("videoIviewId", iviewId);
            answer.put("aswOrder", String.valueOf(i));
            answer.put("url", "/files/answer" + i + ".mp4");
            RemoteRecordAdapter.post("/mobile/mod200/upload/videoUpload.do", answer);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void submittingTheAnswersHandsTheInterviewInAndOpensTheFinishedPage() throws Exception {
        TalentVideoInterViewerDetailActivity detail = Robolectric.buildActivity(TalentVideoInterViewerDetailActivity.class,
                new Intent().putExtra("id", iviewId)).setup().get();
        // Clicks submit only once it is enabled, because the screen fills in asynchronously after
        // it is built.
        TestServer.waitFor(() -> detail.findViewById(R.id.btn_submit).isEnabled());
        detail.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(detail::isFinishing);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TalentInterViewerOverActivity.class.getName(), next.getComponent().getClassName());
        // Submission must move the stored interview's status to 2; the value is compared as a
        // string whatever type the store keeps.
        assertEquals("2", String.valueOf(server.records("iview").get(0).get("status")));
        TalentInterViewerOverActivity over = Robolectric.buildActivity(TalentInterViewerOverActivity.class, next).setup().get();
        // Building the finished page from the captured intent checks that it opens with what the
        // detail passed; the title text is the expected value.
        assertEquals("开始视频面试", ((TextView) over.findViewById(R.id.tv_common_title)).getText().toString());
    }
}
