/*
 * Robolectric test of the resume-video step. Setup logs in a job seeker on a seeded StubServer and
 * saves a first resume through TalentUserOneStepBpo, so the stub holds one "resume" record. The
 * test presses shoot and passes the started recorder intent to HRUserThreeStepActivityTest.record,
 * then presses upload on the recorder that comes back. It drains the started-for-result intents
 * until TalentUserThreeStepActivity appears, then checks the upload's links to the resume, the
 * next step and the user.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentUserTwoStepActivityTest {

    private StubServer server;

    @Before
    public void talentWithAResume() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000067", "0");
        TalentAccount.login("13800000067");
        // Saves the resume before the step opens, so the uploaded video has a resume to attach to.
        new TalentUserOneStepBpo(app).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uploadsTheRecordedResumeVideoAndGoesOnToTheLastStep() throws Exception {
        TalentUserTwoStepActivity step = Robolectric.buildActivity(TalentUserTwoStepActivity.class,
                new Intent(BaseApplication.getInstance(), TalentUserTwoStepActivity.class)).setup().get();
        step.findViewById(R.id.btn_shoot).performClick();
        // The recorder is built from the exact intent the step started, so it carries whatever
        // extras the step passed.
        HRUserThreeStepActivityTest.record(MyResumeRecorderActivity.class, shadowOf(step).getNextStartedActivityForResult().intent)
                .findViewById(R.id.btn_video_upload).performClick();
        // A one-element array lets the lambda keep the last intent it saw, because a lambda may
        // capture only effectively final locals.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestServer.waitFor(() -> {
            // Each call removes one queued intent, and the loop keeps the latest one, so earlier
            // starts such as the recorder do not stop the wait.
            for (ShadowActivity.IntentForResult i; (i = shadowOf(step).getNextStartedActivityForResult()) != null; ) next[0] = i;
            return next[0] != null && next[0].intent.getComponent().getClassName().equals(TalentUserThreeStepActivity.class.getName());
        });

        Map<String, Object> video = server.records("upload").get(0);
        assertEquals(server.records("resume").get(0).get("id"), video.get("resumeId"));
        assertEquals(video.get("id"), next[0].intent.getStringExtra("videoId"));
        // After the upload, the app's user must hold the uploaded video's resumeId.
        assertEquals(video.get("resumeId"), BaseApplication.getUserInfo().getResumeId());
    }
}
