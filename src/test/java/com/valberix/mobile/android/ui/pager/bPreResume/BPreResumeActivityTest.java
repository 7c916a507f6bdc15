package com.valberix.mobile.android.ui.pager.bPreResume;

import com.valberix.mobile.android.ui.pager.Ui2Session;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.ReseasedPost.ReleasedPostActivity;
import com.valberix.mobile.android.ui.pager.hrInterview.InterViewTalentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.net.http.api.ApiRequests;
import app.net.post.PostApiCalls;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BPreResumeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-ui1.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterInvitesAnApplicantFromHisResumeToThePostHePicks() throws Exception {
        Ui2Session.login(server, "13900000800", "1");
        // A second post of his company, published through the post form's fields; the applicant applied to 900101.
        Map<String, String> form = new HashMap<>();
        form.put("postName", "Forklift Driver");
        form.put("postWorkplace", "88 Dock Road, Shanghai");
        form.put("positionLat", "31.2");
        form.put("positionLng", "121.5");
        Ui2Session.<HttpResult>call(c -> ApiRequests.editOrAddPost(form, c));
        String forklift = (String) server.records("post").stream().filter(p -> "Forklift Driver".equals(p.get("postName"))).findFirst().get().get("id");
        Ui2Session.<HttpResult>call(c -> PostApiCalls.openPost(forklift, c));
        BpostManngerActivity.start(1);
        BpostManngerActivity inbox = Robolectric.buildActivity(BpostManngerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.waitForText(inbox, "Zhao Min");
        Ui.click(inbox, "Zhao Min");
        BPreResumeActivity resume = Robolectric.buildActivity(BPreResumeActivity.class,
                shadowOf(inbox).getNextStartedActivityForResult().intent).setup().get();
        Ui.waitForText(resume, "Zhao Min");

        resume.findViewById(R.id.interview).performClick();
        InterViewTalentActivity invite = Robolectric.buildActivity(InterViewTalentActivity.class,
                shadowOf(resume).getNextStartedActivityForResult().intent).setup().get();
        invite.findViewById(R.id.interview_post).performClick();
        ShadowActivity.IntentForResult pickPost = shadowOf(invite).getNextStartedActivityForResult();
        ReleasedPostActivity posts = Robolectric.buildActivity(ReleasedPostActivity.class, pickPost.intent).setup().get();
        Ui.waitForText(posts, "Forklift Driver");
        Ui.click(posts, "Forklift Driver");
        shadowOf(invite).receiveResult(pickPost.intent, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());

        shadowOf(invite.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        invite.findViewById(R.id.interview_place).performClick();
        shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivityForResult().intent, 100, new Intent()
                .putExtra("address", "88 Dock Road").putExtra("positionLat", "31.2").putExtra("positionLng", "121.5"));
        invite.findViewById(R.id.interview_time).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Ui.click(invite, invite.getString(R.string.send));
        TestServer.waitFor(() -> server.records("iview").size() > 1);

        Map<String, Object> sent = server.records("iview").stream().filter(i -> "900802".equals(i.get("userId"))).findFirst().get();
        assertEquals(forklift, sent.get("postId"));
        assertEquals("88 Dock Road", sent.get("iviewPlace"));
    }
}
