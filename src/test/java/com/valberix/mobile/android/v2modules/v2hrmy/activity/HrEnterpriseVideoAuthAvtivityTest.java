/*
 * Checks a recruiter's company video check from recording to upload against a stub server. Setup
 * starts the server, signs in the seeded recruiter and saves a company, keeping the id the server
 * gave it. The test then opens each screen from the intent the previous screen started: auth,
 * recorder, preview. It ends by checking that the server holds exactly one upload whose videoUrl
 * ends in .mp4, and that the auth screen shows its shoot-again row.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.media.activity.FFmpegPreviewActivity;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEnterpriseVideoAuthAvtivityTest {

    /**
     * A new server is started before each test and stopped after it, so records never carry over
     * between tests.
     */
    private StubServer server;
    private String entpId;

    @Before
    public void aRecruiterWithACompany() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000131", "1");
        // The id the server returned for the saved company; it is passed as the entpId extra so
        // the auth screen works on that company.
        entpId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/entp/saveEntpInfo.do",
                ModuleData.params().add("entName", "Quay Four"))).get("id");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRecordedCompanyVideoIsUploadedAndShown() throws Exception {
        Intent open = new Intent(BaseApplication.getInstance(), HrEnterpriseVideoAuthAvtivity.class).putExtra("entpId", entpId);
        // setup() takes the activity through create, start and resume, so its own load request has
        // been sent when this returns.
        HrEnterpriseVideoAuthAvtivity auth = Robolectric.buildActivity(HrEnterpriseVideoAuthAvtivity.class, open).setup().get();
        // the page's own load, whose answer sets the shoot buttons again
        TestServer.waitFor(() -> ((TextView) auth.findViewById(R.id.tv_message)).length() > 0);
        auth.findViewById(R.id.ll_shoot_video).performClick();
        // getNextStartedActivity removes the intent from the queue, so later calls only see
        // screens started after this one.
        Intent shoot = shadowOf(auth).getNextStartedActivity();
        MyPostRecorderActivity recorder = Robolectric.buildActivity(MyPostRecorderActivity.class, shoot).setup().get();
        View record = recorder.findViewById(R.id.recorder_video);
        // The down and up events share this start time, so the recorder sees one press of 3000 ms:
        // down at t, up at t + 3000.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper's clock by the same three seconds, so timers the recorder
        // posted during the press run before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 1, 1, 0));
        // The file written just after this is the path the recorder saved under the
        // Recorder_VideoPath preference.
        recorder.findViewById(R.id.recorder_next).performClick();
        // the camera's recording, which Robolectric's MediaRecorder leaves empty
        Files.write(Paths.get(PreferenceUtils.get(recorder, "Recorder_VideoPath", "")), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // The preview is built only after the recording has content, so its upload sends a
        // non-empty file.
        Intent previewing = shadowOf(recorder).getNextStartedActivity();
        FFmpegPreviewActivity preview = Robolectric.buildActivity(FFmpegPreviewActivity.class, previewing).setup().get();
        preview.findViewById(R.id.btn_video_upload).performClick();
        // The shoot-again row appears on the auth screen only after the upload has been answered,
        // so this wait covers the whole round trip.
        TestServer.waitFor(() -> auth.findViewById(R.id.rl_shoot_again).getVisibility() == View.VISIBLE);

        List<Map<String, Object>> uploads = server.records("upload");
        assertEquals(1, uploads.size());
        assertTrue(String.valueOf(uploads.get(0).get("videoUrl")).endsWith(".mp4"));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.rl_shoot_again).getVisibility());
    }
}
