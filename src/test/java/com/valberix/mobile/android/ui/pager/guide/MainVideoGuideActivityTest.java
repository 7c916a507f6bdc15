/*
 * Launches the intro video guide and checks that it plays the bundled asset. It also checks that
 * the asset starts like an MP4 file. Firing the video's completion listener must start the home
 * screen next.
 */
package com.valberix.mobile.android.ui.pager.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainVideoGuideActivityTest {
    @Test
    public void theIntroVideoEndsOnTheHomeScreen() throws Exception {
        MainVideoGuideActivity.launch();
        MainVideoGuideActivity guide = Robolectric.buildActivity(MainVideoGuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        VideoView video = guide.findViewById(R.id.video);
        assertEquals("file:///android_asset/video_show_guide.mp4", shadowOf(video).getVideoPath());
        byte[] head = new byte[8];
        try (InputStream in = guide.getAssets().open("video_show_guide.mp4")) {
            assertEquals(8, in.read(head));
        }
        // In an MP4 file, bytes 4 to 7 hold the type of the first box, which is ftyp. So a missing
        // or wrong asset fails here, once the read has returned all 8 bytes.
        assertEquals("ftyp", new String(head, 4, 4, StandardCharsets.US_ASCII));
        // The listener is called directly with a null player; finishing playback is what starts
        // the next screen.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
