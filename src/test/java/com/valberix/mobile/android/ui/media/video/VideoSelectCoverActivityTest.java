/*
 * Checks the cover picker that video resumes use. The first test registers a five-second clip with
 * six frames at one-second steps and opens the review screen on it. The review screen starts the
 * cover picker; scrolling the picker selects the second frame, and finishing returns a coverPath.
 * The test feeds that result back to the review screen before posting, then expects an upload with
 * fileType "0" from the signed-in seeker. The second test shows that a clip shorter than one
 * second still opens the picker, but with no cover.
 */
package com.valberix.mobile.android.ui.media.video;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectCoverActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSeekerPicksTheSecondFrameAsHisVideoResumeCover() throws Exception {
        // The seeker's user id is kept so the upload record can be matched to him at the end.
        String seeker = ScreenSession.login(server, "13900000405", "0").getUserId();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Duration in milliseconds: 5000 means a five-second clip.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // Frame times are in microseconds, so s from 0 to 5 gives six frames at 0, 1,000,000 …
        // 5,000,000, one per second of the 5000 ms duration.
        for (int s = 0; s <= 5; s++) {
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), s * 1000000L, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        // The preview the recorder opens on the clip the camera recorded.
        VideoReviewActivity review = Robolectric.buildActivity(VideoReviewActivity.class,
                new Intent().putExtra("videoPath", clip.getPath()).putExtra("fileType", "0")).setup().get();
        // The local-image button starts the cover picker for a result; its intent is kept to
        // return the picked cover.
        review.findViewById(R.id.tv_local_image).performClick();
        IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        VideoSelectCoverActivity covers = Robolectric.buildActivity(VideoSelectCoverActivity.class, pick.intent).setup().get();
        // Waits until the selection overlay is shown, meaning the frames have been extracted and
        // laid out.
        TestServer.waitFor(() -> covers.findViewById(R.id.image_select).isShown());

        // Scrolls one pixel past the dp_120 dimension; the next line expects this offset to select
        // frames.get(1), the frame at one second.
        covers.findViewById(R.id.scroll_view).scrollTo((int) covers.getResources().getDimension(R.dimen.dp_120) + 1, 0);
        // assertSame requires the very bitmap held in frames, not just an equal one.
        assertSame(covers.frames.get(1), ((BitmapDrawable) ((ImageView) covers.findViewById(R.id.image_cover)).getDrawable()).getBitmap());
        covers.findViewById(R.id.tv_finish).performClick();
        Intent picked = shadowOf(covers).getResultIntent();
        // Finishing writes the chosen frame to a file, and the path is returned under the extra
        // "coverPath".
        assertTrue(new File(picked.getStringExtra("coverPath")).length() > 0);
        // Hands the picker's result to the review screen by hand, so the post below carries the
        // cover.
        shadowOf(review).receiveResult(pick.intent, shadowOf(covers).getResultCode(), picked);
        review.findViewById(R.id.tv_post).performClick();
        TestServer.waitFor(review::isFinishing);

        // fileType "0" matches the extra the review screen was opened with.
        assertTrue(server.records("upload").stream().anyMatch(u -> "0".equals(u.get("fileType")) && seeker.equals(u.get("userId"))));
    }

    @Test
    public void aClipTooShortForAFrameOpensWithoutACover() throws Exception {
        // The file is left empty and no frames are registered; only the 800 ms duration is known
        // to the retriever.
        File clip = File.createTempFile("short", ".mp4");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "800");
        VideoSelectCoverActivity covers = Robolectric.buildActivity(VideoSelectCoverActivity.class,
                new Intent().putExtra("path", clip.getPath())).setup().get();
        // Even with no frame to show, the overlay must still appear, or this wait would not end.
        TestServer.waitFor(() -> covers.findViewById(R.id.image_select).isShown());

        assertTrue(covers.findViewById(R.id.image_select).isShown());
        // Under one second there is no frame to use, so the cover view stays without a drawable.
        assertNull(((ImageView) covers.findViewById(R.id.image_cover)).getDrawable());
    }
}
