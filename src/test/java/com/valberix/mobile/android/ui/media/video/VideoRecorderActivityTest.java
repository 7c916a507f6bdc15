/*
 * Checks that a recruiter can record a company video and post it, against the stub backend. The
 * test walks the real chain of screens: the aptitude screen starts the recorder, the recorder asks
 * a camera app for a clip, and the review screen posts that clip. Each screen is built from the
 * intent its parent started, so the steps must run in this order. Results are handed back up the
 * chain by hand. At the end the test checks for an upload record with fileType "2" and userId
 * "900801", and that the video status reads as under review.
 */
package com.valberix.mobile.android.ui.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.companyAptitude.CpyAptitudeActivity1;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest {
    /**
     * One stub backend is shared by every test in the class; it is started once before them and
     * stopped once after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Loads both seed files, so the records this test relies on must come from one of them.
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterRecordsHisCompanyVideoAndPostsIt() throws Exception {
        // Signs in mobile 13900000800 with user type "1", which ScreenSession.login treats as a
        // recruiter.
        ScreenSession.login(server, "13900000800", "1");
        // Grants the camera, audio and storage permissions up front, so the recorder finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CpyAptitudeActivity1.start();
        // CpyAptitudeActivity1.start() only records a started intent, so the test builds the
        // activity from that intent itself.
        CpyAptitudeActivity1 aptitude = Robolectric.buildActivity(CpyAptitudeActivity1.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits until the content layout is shown, meaning the screen has finished loading from
        // the stub; the video tile is not clicked before then.
        TestServer.waitFor(() -> aptitude.findViewById(R.id.layout_content).isShown());
        aptitude.findViewById(R.id.layout_video).performClick();
        // The intent is kept so that the recorder's result can be delivered back to the aptitude
        // screen at the end.
        IntentForResult record = shadowOf(aptitude).getNextStartedActivityForResult();
        VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class, record.intent).setup().get();

        // The camera app answers with the clip it recorded.
        IntentForResult camera = shadowOf(recorder).getNextStartedActivityForResult();
        // The recorder must hand the capture to another app through the standard video-capture
        // action rather than record the video itself.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        File clip = File.createTempFile("clip", ".mp4");
        // The eight bytes are the size and "ftyp" tag of an MP4 box header, just enough for a
        // non-empty clip file.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers one 16x9 frame at time 0 for this path, so that frame extraction on the clip
        // returns a bitmap.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // Answers the capture request the way a camera app would: RESULT_OK and the clip's file
        // URI as data.
        shadowOf(recorder).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        IntentForResult review = shadowOf(recorder).getNextStartedActivityForResult();
        // The review screen is built from the intent the recorder started after it received the
        // clip.
        VideoReviewActivity preview = Robolectric.buildActivity(VideoReviewActivity.class, review.intent).setup().get();
        preview.findViewById(R.id.tv_post).performClick();
        // Posting finishes the review screen once the upload has been answered, so the test waits
        // for that before reading its result.
        TestServer.waitFor(preview::isFinishing);
        // The preview's result must reach the recorder first, because the recorder only sets its
        // own result after handling the preview's; swapping this line with the next would pass an
        // empty result up.
        shadowOf(recorder).receiveResult(review.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(aptitude).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        // An upload record must exist with fileType "2" and userId "900801".
        assertTrue(server.records("upload").stream().anyMatch(u -> "2".equals(u.get("fileType")) && "900801".equals(u.get("userId"))));
        assertEquals(aptitude.getString(R.string.under_review), ((TextView) aptitude.findViewById(R.id.tv_video_status)).getText().toString());
    }
}
