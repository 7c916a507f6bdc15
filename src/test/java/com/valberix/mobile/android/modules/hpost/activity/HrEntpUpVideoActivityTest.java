/*
 * Exercises the company video screen in four cases: uploading a recorded video, releasing the
 * player and the screen-off receiver on close, giving back the play button when there is nothing
 * to play, and resuming playback where it stopped after a trip to the background. open registers a
 * new user per test, each with its own phone number, creates a company for that user, builds the
 * screen with the company's entpId, and waits for the loading dialog to close. Recording goes
 * through HRUserThreeStepActivityTest.record, which returns the preview screen whose upload button
 * sends the file. The tests reach the view's MediaPlayer by reflection to check its state.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.media.activity.FFmpegPreviewActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserThreeStepActivityTest;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEntpUpVideoActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Follows the recorder intent through recording and the preview's upload, then checks that the
     * backend's upload record belongs to this company and points at the stub server.
     */
    @Test
    public void uploadsTheRecordedVideoForTheCompany() throws Exception {
        HrEntpUpVideoActivity screen = open("13800000093").get();
        // The company id that open passed in, read back here for the upload check.
        String entpId = screen.getIntent().getStringExtra("entpId");

        screen.findViewById(R.id.right_icon_btn).performClick();
        Intent recorder = shadowOf(screen).getNextStartedActivity();
        // The recorder learns which endpoint to upload to from the uploadurl extra.
        assertEquals("/mobile/mod106/video/entpVideoUp.do", recorder.getStringExtra("uploadurl"));
        FFmpegPreviewActivity preview = HRUserThreeStepActivityTest.record(MyPostRecorderActivity.class, recorder);
        preview.findViewById(R.id.btn_video_upload).performClick();
        // The upload counts as done once the screen's preferences hold a video path; the empty
        // string is the default while no path is saved.
        TestServer.waitFor(() -> !PreferenceUtils.get(screen, "HR_Recorder_VideoPath", "").isEmpty());

        Map<String, Object> video = server.records("upload").get(0);
        assertEquals(entpId, video.get("entpId"));
        // The stored video URL is served from the stub server itself.
        assertTrue(String.valueOf(video.get("videoUrl")).startsWith(server.baseUrl()));
    }

    @Test
    public void closingTheScreenLetsGoOfItsVideoPlayer() throws Exception {
        ActivityController<HrEntpUpVideoActivity> screen = open("13800000094");
        // The player view's private mediaPlayer field, read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(screen.get().findViewById(R.id.ply_entp_video), "mediaPlayer");

        screen.pause().stop().destroy();
        assertFalse(shadowOf(BaseApplication.getInstance()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void playBeforeAnyVideoGivesThePlayButtonBack() throws Exception {
        HrEntpUpVideoActivity screen = open("13800000095").get();
        View player = screen.findViewById(R.id.ply_entp_video);

        player.findViewById(R.id.ply_play).performClick();
        // Runs serial tasks until the play attempt has given the button back.
        TestServer.waitForSerialTasks(() -> player.findViewById(R.id.ply_play).isEnabled());
        assertTrue(player.findViewById(R.id.ply_play).isEnabled());
        assertEquals(View.GONE, player.findViewById(R.id.ply_progressBar).getVisibility());
    }

    @Test
    public void backFromTheBackgroundPlayGoesOnWhereTheVideoWas() throws Exception {
        ActivityController<HrEntpUpVideoActivity> screen = open("13800000096");
        screen.get().findViewById(R.id.right_icon_btn).performClick();
        FFmpegPreviewActivity preview = HRUserThreeStepActivityTest.record(MyPostRecorderActivity.class, shadowOf(screen.get()).getNextStartedActivity());
        // Registers a 10000 ms duration with no preparation delay for the recorded path, so the
        // shadow player can prepare and play that file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PreferenceUtils.get(preview, "Recorder_VideoPath", "")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        preview.findViewById(R.id.btn_video_upload).performClick();
        View video = screen.get().findViewById(R.id.ply_entp_video);
        MediaPlayer player = ReflectionHelpers.getField(video, "mediaPlayer");
        // Playback starts on its own after the upload.
        TestServer.waitFor(player::isPlaying);
        // Advancing the main looper four seconds moves the shadow player's position to about 4000
        // ms, the bound checked at the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) video.findViewById(R.id.ply_video)).getFakeSurfaceHolder();
        // The first callback registered on the fake holder, so the test can fire surface
        // destruction and creation itself.
        SurfaceHolder.Callback surface = holder.getCallbacks().iterator().next();

        // The order follows a real background trip: the activity stops before its surface goes,
        // and the surface returns only after resume.
        screen.pause().stop();
        surface.surfaceDestroyed(holder);
        screen.restart().resume();
        surface.surfaceCreated(holder);
        video.findViewById(R.id.ply_play).performClick();
        TestServer.waitForSerialTasks(player::isPlaying);
        // At least 4000 ms means playback went on from where it stopped instead of restarting at
        // zero.
        assertTrue(player.getCurrentPosition() >= 4000);
    }

    /** Signs a new user in, gives them a company and opens its video screen once it has loaded. */
    private ActivityController<HrEntpUpVideoActivity> open(String phone) throws Exception {
        TalentAccount.register(server, phone, "1");
        TalentAccount.login(phone);
        // initEntp's record carries the new company's id, which the screen receives as its entpId
        // extra.
        String entpId = (String) ModuleData.record(ModuleData.post("/mobile/mod106/entp/initEntp.do",
                ModuleData.params().add("entName", "Harbor"))).get("id");
        ActivityController<HrEntpUpVideoActivity> screen = Robolectric.buildActivity(HrEntpUpVideoActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpUpVideoActivity.class).putExtra("entpId", entpId)).setup();
        // The screen shows a loading dialog while it fetches, and open returns only after that
        // dialog closes.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }
}
