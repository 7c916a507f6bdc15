package com.valberix.mobile.android.ui.pager.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainVideoGuideActivityTest {
    @Test
    public void theIntroVideoEndsOnTheHomeScreen() {
        MainVideoGuideActivity.launch();
        MainVideoGuideActivity guide = Robolectric.buildActivity(MainVideoGuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        VideoView video = guide.findViewById(R.id.video);
        assertEquals("file:///android_asset/video_show_guide.mp4", shadowOf(video).getVideoPath());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
