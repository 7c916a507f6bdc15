/*
 * Logs in as a user of type "1" and picks a video that the media shadows report as 45 s long from
 * the company aptitude screen. The screen then hands it to VideoCutActivity for trimming. The test
 * checks that the cutter's marker advances and that the trimmed file holds exactly the extractor's
 * samples. It then passes the cutter's result back and waits for an upload of fileType "2" for
 * userId 900815.
 */
package com.valberix.mobile.android.ui.media.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.companyAptitude.CpyAptitudeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCutActivityTest {
    /**
     * One server with both seed files is shared by the class and stopped after all its tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aVideoLongerThan40sIsTrimmedBeforeItIsUploaded() throws Exception {
        ScreenSession.login(server, "13900000803", "1");
        // Granting these up front keeps the screen from stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CpyAptitudeActivity aptitude = Robolectric.buildActivity(CpyAptitudeActivity.class).setup().get();
        aptitude.findViewById(R.id.tv_file).performClick();
        // Tapping the file control is expected to start a chooser for a result, which is answered
        // below.
        IntentForResult chooser = shadowOf(aptitude).getNextStartedActivityForResult();
        // The picked 45 s video, as the decoder stand-in reads it from the copy the screen makes.
        File picked = File.createTempFile("fair", ".mp4");
        Files.write(picked.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Metadata, frames and tracks are keyed by the path of the screen's cache copy, "picked",
        // not by the temp file, because that copy is what gets read.
        String copy = new File(aptitude.getCacheDir(), "picked").getPath();
        // 45000 ms is 45 s, over the 40 s that the test name says triggers trimming.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        // A frame at time 0 gives the cutter something to put in its frames list, which the wait
        // below depends on.
        ShadowMediaMetadataRetriever.addFrame(copy, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        byte[] samples = {1, 2, 3, 4, 5, 6};
        // The six sample bytes are what the trimmed file must contain exactly.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(copy), MediaFormat.createVideoFormat("video/avc", 16, 9), samples);
        shadowOf(aptitude).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult cut = shadowOf(aptitude).getNextStartedActivityForResult();
        VideoCutActivity cutter = Robolectric.buildActivity(VideoCutActivity.class, cut.intent).setup().get();
        // Frames are extracted off the main thread, so the test waits until at least one is
        // present before checking the marker.
        TestServer.waitFor(() -> cutter.frames.size() > 0);
        // 1300 ms of main-looper time lets the marker take its first steps, so its left margin
        // becomes positive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300)); // the marker's first ticks
        assertTrue(((ViewGroup.MarginLayoutParams) cutter.findViewById(R.id.image_tag).getLayoutParams()).leftMargin > 0);

        cutter.findViewById(R.id.tv_over).performClick();
        // tv_over trims the video and finishes the activity; the test waits for that before
        // reading the result intent.
        TestServer.waitFor(cutter::isFinishing);
        String trimmed = shadowOf(cutter).getResultIntent().getStringExtra("path");
        assertArrayEquals(samples, Files.readAllBytes(new File(trimmed).toPath()));
        // The trimmed file gets its own frame so the aptitude screen can take a cover from it.
        ShadowMediaMetadataRetriever.addFrame(trimmed, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888)); // its cover frame
        // The cutter's result code and intent are handed to the aptitude screen by hand, since no
        // real activity stack links the two.
        shadowOf(aptitude).receiveResult(cut.intent, shadowOf(cutter).getResultCode(), shadowOf(cutter).getResultIntent());
        TestServer.waitFor(() -> server.records("upload").stream().anyMatch(u -> "900815".equals(u.get("userId")) && "2".equals(u.get("fileType"))));

        // Asserted again after the wait because waitFor returns quietly on timeout.
        assertTrue(server.records("upload").stream().anyMatch(u -> "900815".equals(u.get("userId")) && "2".equals(u.get("fileType"))));
    }
}
