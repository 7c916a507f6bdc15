/*
 * Checks the cast replay screen in its two modes, chosen by the webcastType extra: 0 for a job
 * seeker's cast watched by a recruiter, 1 for a company's cast watched by a job seeker. Each test
 * starts its own server, sets the current user and builds the screen from an intent that carries
 * the replay's extras. The controller is kept in a field so teardown can run the screen's
 * lifecycle down before the server stops. The checks cover the bound title and name, release of
 * the player, the resume and post links, and how sharing fails when no webcast id is given.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonCastTurnPlayerActivityTest {

    private StubServer server;
    /**
     * Every test must assign this before it ends, or the teardown below calls methods on null.
     */
    private ActivityController<CommonCastTurnPlayerActivity> controller;

    @After
    public void stopServer() {
        // Pause, stop and destroy run in lifecycle order and before the server is stopped, so the
        // screen shuts down while its server can still answer.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** A recruiter replays a job seeker's cast (webcastType 0), opened as the hot lives open a replay row. */
    @Test
    public void aRecruiterReplayingAJobSeekersCastPlaysItAndOpensTheSeekersResume() throws Exception {
        // Only this test loads the extra seed file as well as the shared one.
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
        // A third argument of 1 registers a recruiter and 0 a job seeker, matching the two roles
        // these tests describe.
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
        // The video view's path is read by reflection; it becomes null once the screen has
        // released the player after its error.
        TestServer.waitFor(() -> ReflectionHelpers.getField(video, "path") == null);
        assertNull(ReflectionHelpers.getField(video, "path"));
        // The player error is handled without showing the user a toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        replay.findViewById(R.id.iv_post_resume).performClick();
        Intent resume = shadowOf(replay).getNextStartedActivity();
        assertEquals(HrSeeTalentResumeDetailActivity.class.getName(), resume.getComponent().getClassName());
        // The talId extra is the userId extra the replay was opened with.
        assertEquals("900802", resume.getStringExtra("talId"));
    }

    /** A job seeker replays a company's cast (webcastType 1): the post list holds the company's open posts; a pick opens one. */
    @Test
    public void aJobSeekerReplayingACompanysCastListsItsOpenPostsAndOpensThePickedOne() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        UserInfo hr = TalentAccount.register(server, "13900000114", "1");
        BaseApplication.setUser(hr);
        // The post is saved while the recruiter is the current user, so it belongs to that
        // account; only then is the user switched to a job seeker.
        Object postId = ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Night Porter"))).get("id");
        BaseApplication.setUser(TalentAccount.register(server, "13900000115", "0"));
        Intent intent = new Intent(BaseApplication.getInstance(), CommonCastTurnPlayerActivity.class)
                .putExtra("playbackUrl", server.baseUrl() + "/files/replay.mp4").putExtra("webcastTitle", "Open day")
                .putExtra("userName", "Hiring desk").putExtra("webcastType", "1").putExtra("userId", hr.getId());
        controller = Robolectric.buildActivity(CommonCastTurnPlayerActivity.class, intent).setup();
        CommonCastTurnPlayerActivity replay = controller.get();

        replay.findViewById(R.id.iv_post_list).performClick();
        // Once the posts have loaded, the popup's content becomes a ListView, which is what this
        // waits for.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() instanceof ListView);
        ListView posts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the one post saved above is listed, and its row is the post name.
        assertEquals(1, posts.getCount());
        assertEquals("Night Porter", posts.getItemAtPosition(0));
        posts.performItemClick(null, 0, 0);
        Intent post = shadowOf(replay).getNextStartedActivity();
        assertEquals(HrPostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The picked row opens the post detail screen with the saved post's id.
        assertEquals(postId, post.getStringExtra("postId"));
    }

    /** A replay opened without a webcast id: share says so, the spinner goes away and share can be tapped again. */
    @Test
    public void sharingAReplayWithoutAWebcastIdClosesTheSpinnerAndLetsShareBeTappedAgain() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication.setUser(TalentAccount.register(server, "13900000116", "0"));
        Intent intent = new Intent(BaseApplication.getInstance(), CommonCastTurnPlayerActivity.class)
                .putExtra("playbackUrl", server.baseUrl() + "/files/replay.mp4").putExtra("webcastType", "1");
        controller = Robolectric.buildActivity(CommonCastTurnPlayerActivity.class, intent).setup();
        CommonCastTurnPlayerActivity replay = controller.get();

        replay.findViewById(R.id.rl_share_tools).performClick();
        assertEquals("直播id不能为空!", ShadowToast.getTextOfLatestToast());
        // The popup opened for sharing is closed again after the refusal.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Clearing the toast makes sure the next assertion sees a new toast, which proves the
        // second tap was handled.
        ShadowToast.reset();
        replay.findViewById(R.id.rl_share_tools).performClick();
        assertEquals("直播id不能为空!", ShadowToast.getTextOfLatestToast());
    }
}
