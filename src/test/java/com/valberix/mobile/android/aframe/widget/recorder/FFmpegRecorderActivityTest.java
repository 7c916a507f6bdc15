/*
 * Robolectric tests of the video resume recorder and its preview screen. The first test checks
 * that "next" before any recording opens nothing, and that after a held recording it stores the
 * file, passes the opener's extras to the preview and finishes. The second checks that closing the
 * preview unregisters its screen-off receiver and leaves its player in the END state. The third
 * checks that play starts playback after a screen-off broadcast, and the fourth that the upload
 * button is enabled again after the server refuses an upload. The recordedPreview helper supplies
 * the intent that opens the preview.
 */
package com.valberix.mobile.android.aframe.widget.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.modules.media.activity.FFmpegPreviewActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserThreeStepActivityTest;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The video resume recorder (on FFmpegRecorderActivity): "next" before any recording opens nothing; holding the
 * record button records, and "next" then stores the video and opens the preview with the opener's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class FFmpegRecorderActivityTest {

    @Test
    public void heldRecordingGoesToThePreview() {
        // The extra must reappear unchanged on the preview intent, as checked below.
        Intent opener = new Intent().putExtra("uploadurl", "/mobile/mod104/video/resumeVideoUp.do");
        MyResumeRecorderActivity activity = Robolectric.buildActivity(MyResumeRecorderActivity.class, opener)
                .setup().get();
        // Before anything is recorded, "next" must start no activity.
        activity.findViewById(R.id.recorder_next).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        HRUserThreeStepActivityTest.holdRecordFor3Seconds(activity);
        activity.findViewById(R.id.recorder_next).performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FFmpegPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/mobile/mod104/video/resumeVideoUp.do", preview.getStringExtra("uploadurl"));
        // The recording's path is kept in preferences under Recorder_VideoPath, and the file must
        // exist there.
        assertTrue(new File(PreferenceUtils.get(activity, "Recorder_VideoPath", "")).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedPreviewLetsGoOfItsPlayer() {
        ActivityController<FFmpegPreviewActivity> preview = Robolectric.buildActivity(FFmpegPreviewActivity.class,
                recordedPreview()).setup();
        // The preview's private mediaPlayer field is read by reflection, so renaming that field
        // breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(preview.get(), "mediaPlayer");

        // Back press followed by the full pause, stop and destroy sequence, the way the screen is
        // normally closed.
        preview.get().onBackPressed();
        preview.pause().stop().destroy();
        // No receiver left for screen-off means the preview unregistered the one it had.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        // END is the shadow player's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void playOnAPreviewTheScreenWentOffOverPlays() {
        Intent opened = recordedPreview();
        // Registers 3000 ms of media for the recorded file so the shadow player can load that
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PreferenceUtils.get(RuntimeEnvironment.getApplication(), "Recorder_VideoPath", "")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        FFmpegPreviewActivity preview = Robolectric.buildActivity(FFmpegPreviewActivity.class, opened).setup().get();
        MediaPlayer player = ReflectionHelpers.getField(preview, "mediaPlayer");
        // EMULATE moves a call made in the wrong state into an error state, as a device does,
        // instead of throwing.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device's player
        preview.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 607);

        // The broadcast is delivered only when the main looper runs, hence idle() before tapping
        // play.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.previre_play).performClick();
        // Playback must start after the screen-off, whatever state that left the player in.
        assertTrue(player.isPlaying());
    }

    @Test
    public void anUploadTheServerRefusedCanBeSentAgain() throws Exception {
        // Points app.server at the local test server and clears earlier requests and queued
        // answers.
        TestServer.start();
        // Only one answer is queued, refusing the upload; a second request would get no answer and
        // a dropped connection.
        TestServer.answers.add("{\"success\":false,\"msg\":\"upload failed\"}");
        FFmpegPreviewActivity preview = HRUserThreeStepActivityTest.record(MyResumeRecorderActivity.class, new Intent()
                .putExtra("uploadurl", "/mobile/mod104/video/resumeUp.do").putExtra("uploadparams", new ParamMap()));
        Button upload = (Button) preview.findViewById(R.id.btn_video_upload);

        upload.performClick();
        // Waits until a request has reached the server and the button is enabled again. waitFor
        // gives up after 10 s, leaving the assert to report the failure.
        TestServer.waitFor(() -> !TestServer.requests.isEmpty() && upload.isEnabled());
        assertTrue(upload.isEnabled());
    }

    /** Records on a resume recorder opened with no extras and taps "next": the intent that opens the preview. */
    private static Intent recordedPreview() {
        // Opened with no extras, unlike the first test, so the preview carries no upload URL.
        MyResumeRecorderActivity activity = Robolectric.buildActivity(MyResumeRecorderActivity.class, new Intent())
                .setup().get();
        HRUserThreeStepActivityTest.holdRecordFor3Seconds(activity);
        activity.findViewById(R.id.recorder_next).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
