/*
 * Covers a recruiter's third setup step, in which a company video is recorded and uploaded. The
 * @Before registers an account of type "1", logs it in, stores its credentials in preferences and
 * creates a company through initEntp.do, whose returned record supplies the entpId extra for the
 * step screen. The public static record and holdRecordFor3Seconds helpers drive a recorder
 * activity with simulated touches and a virtually advanced main looper, write bytes into the file
 * the recorder named, and open the preview from the intent the recorder started. The test then
 * uploads from the preview and checks both the server's upload record and the step screen's route
 * to the home.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.media.activity.FFmpegPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HRUserThreeStepActivityTest {

    private StubServer server;
    private Map<String, Object> entp;

    @Before
    public void recruiterWithACompany() throws Exception {
        server = StubServer.start(null);
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000018", "1");
        TalentAccount.login("13800000018");
        // The account is placed in the login preferences as well as logged in through
        // TalentAccount.
        PreferenceUtils.put(app, "login_username", "13800000018");
        PreferenceUtils.put(app, "login_password", "pass123");
        // ModuleData.record pulls the created company out of the response, and its id is the
        // entpId the step screen receives.
        entp = ModuleData.record(ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uploadsTheRecordedCompanyVideoThenLogsInToTheHome() throws Exception {
        HRUserThreeStepActivity step = Robolectric.buildActivity(HRUserThreeStepActivity.class,
                new Intent(BaseApplication.getInstance(), HRUserThreeStepActivity.class).putExtra("entpId", (String) entp.get("id"))).setup().get();
        // Before any upload, the find-talent button is hidden.
        assertEquals(View.GONE, step.findViewById(R.id.btn_find_talent).getVisibility());
        step.findViewById(R.id.btn_shoot).performClick();
        // Tapping shoot starts the recorder, and its intent is passed on so the recorder receives
        // the same extras.
        FFmpegPreviewActivity preview = record(MyPostRecorderActivity.class, shadowOf(step).getNextStartedActivity());
        preview.findViewById(R.id.btn_video_upload).performClick();
        // A non-empty HR_Recorder_VideoPath marks the end of the upload, which runs asynchronously
        // after the preview tap.
        TestServer.waitFor(() -> !PreferenceUtils.get(step, "HR_Recorder_VideoPath", "").isEmpty());

        // The stub server's first upload record carries the company id and a video address served
        // from its own base URL.
        Map<String, Object> video = server.records("upload").get(0);
        assertEquals(entp.get("id"), video.get("entpId"));
        assertTrue(String.valueOf(video.get("videoUrl")).startsWith(server.baseUrl()));
        assertEquals(View.VISIBLE, step.findViewById(R.id.btn_find_talent).getVisibility());
        step.findViewById(R.id.btn_find_talent).performClick();
        // Tapping find-talent finishes the step and starts HomeActivity.
        TestServer.waitFor(step::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
    }

    /** Records three seconds on the recorder the intent opens and opens the preview it goes on to. */
    public static FFmpegPreviewActivity record(Class<? extends Activity> recorderClass, Intent intent) throws Exception {
        Activity recorder = Robolectric.buildActivity(recorderClass, intent).setup().get();
        // Holding record and then tapping next makes the recorder store Recorder_VideoPath and
        // start the preview.
        holdRecordFor3Seconds(recorder);
        recorder.findViewById(R.id.recorder_next).performClick();
        // The camera stand-in records no frames: the test fills the file the recorder named.
        Files.write(new File(PreferenceUtils.get(recorder, "Recorder_VideoPath", "")).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The preview is built from the intent the recorder started, so it gets the recorder's
        // extras.
        return Robolectric.buildActivity(FFmpegPreviewActivity.class, shadowOf(recorder).getNextStartedActivity()).setup().get();
    }

    /** Holds the recorder's record button down for three seconds, as a user records. */
    public static void holdRecordFor3Seconds(Activity recorder) {
        View record = recorder.findViewById(R.id.recorder_video);
        // Both events share the down time t, and the up event is stamped t + 3000 ms to match the
        // three seconds the looper is advanced.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the paused main looper by three virtual seconds runs whatever the recorder
        // posted while the button was held, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
