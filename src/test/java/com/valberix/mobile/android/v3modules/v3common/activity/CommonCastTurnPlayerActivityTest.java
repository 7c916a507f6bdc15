package com.valberix.mobile.android.v3modules.v3common.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonCastTurnPlayerActivityTest {

    private StubServer server;
    private ActivityController<CommonCastTurnPlayerActivity> controller;

    @After
    public void stopServer() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** A recruiter replays a job seeker's cast (webcastType 0), opened as the hot lives open a replay row. */
    @Test
    public void aRecruiterReplayingAJobSeekersCastPlaysItAndOpensTheSeekersResume() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-ui1.json");
        BaseApplication.setUser(TalentAccount.register(server, "13900000113", "1"));
        Intent intent = new Intent(BaseApplication.getInstance(), CommonCastTurnPlayerActivity.class)
                .putExtra("playbackUrl", server.baseUrl() + "/files/900931-replay.mp4").putExtra("webcastTitle", "Zhao Min on air")
                .putExtra("userName", "Zhao Min").putExtra("webcastType", "0").putExtra("userId", "900802").putExtra("webcastId", "900931");
        controller = Robolectric.buildActivity(CommonCastTurnPlayerActivity.class, intent).setup();
        CommonCastTurnPlayerActivity replay = controller.get();

        assertEquals("Zhao Min on air", ((TextView) replay.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("Zhao Min", ((TextView) replay.findViewById(R.id.tv_name)).getText().toString());
        // The replay service lets it play; this machine has no player, which reports an error, and the screen releases it.
        View video = replay.findViewById(R.id.video_view);
        TestServer.waitFor(() -> ReflectionHelpers.getField(video, "path") == null);
        assertNull(ReflectionHelpers.getField(video, "path"));
        assertNull(ShadowToast.getTextOfLatestToast());

        replay.findViewById(R.id.iv_post_resume).performClick();
        Intent resume = shadowOf(replay).getNextStartedActivity();
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("900802", resume.getStringExtra("talId"));
    }
}
