package com.valberix.mobile.android.modules.talent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.media.activity.PreviewSystemVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyResumeRecorderActivityTest {

    @Test
    public void withoutARecordingNextRefusesAndImportOpensTheSystemVideos() {
        Intent intent = new Intent(BaseApplication.getInstance(), MyResumeRecorderActivity.class).putExtra("target", "Hr");
        MyResumeRecorderActivity recorder = Robolectric.buildActivity(MyResumeRecorderActivity.class, intent).setup().get();

        recorder.findViewById(R.id.recorder_next).performClick();
        assertEquals("请先录制视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).getNextStartedActivity());

        recorder.findViewById(R.id.import_video).performClick();
        Intent next = shadowOf(recorder).getNextStartedActivity();
        assertEquals(PreviewSystemVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hr", next.getStringExtra("target"));
    }
}
