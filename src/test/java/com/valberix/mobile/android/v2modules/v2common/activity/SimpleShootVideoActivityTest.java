/*
 * Tests the hold-to-record video screen with a logged-in job seeker and a seeded stub server.
 * press() sends one touch event to the shoot button and idles the main looper. Advancing the
 * looper's clock between a press and its release stands for holding time. One test reaches the
 * recorder from the post publishing screen, holds for three seconds, and checks that the returned
 * clip exists and its name shows on that screen. The other checks that a one-second hold is
 * rejected with a toast, and that a held press ends by itself at ten seconds with result 106.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentDynamicPublishTopTicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SimpleShootVideoActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000331");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void press(SimpleShootVideoActivity shoot, int action) {
        // MotionEvent.obtain takes downTime 0, eventTime 0, the action, x 0, y 0 and metaState 0,
        // so only the action differs between calls.
        shoot.findViewById(R.id.shoot_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        // Idling right after the event runs whatever the touch handling posted, before the test
        // moves the clock on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aHeldPressRecordsTheClipOfTheCareerCirclePost() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentDynamicPublishTopTicActivity.class).putExtra("action", "发布动态");
        TalentDynamicPublishTopTicActivity publish = Robolectric.buildActivity(TalentDynamicPublishTopTicActivity.class, intent).setup().get();
        TestServer.waitFor(() -> publish.findViewById(R.id.tv_shoot_video) != null);
        publish.findViewById(R.id.tv_shoot_video).performClick();
        // nextStarted keeps idling until the publish screen has started the recorder, in case that
        // start does not follow the click at once.
        Intent toShoot = TalentAccount.nextStarted(publish);

        SimpleShootVideoActivity shoot = Robolectric.buildActivity(SimpleShootVideoActivity.class, toShoot).setup().get();
        press(shoot, MotionEvent.ACTION_DOWN);
        assertFalse(shoot.isFinishing());
        // Three seconds of looper time pass between down and up, above the two-second minimum that
        // the second test checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        press(shoot, MotionEvent.ACTION_UP);

        // The recorder must answer 106, with the clip's path under the AppConstants.simple_video
        // extra.
        assertEquals(106, shadowOf(shoot).getResultCode());
        File clip = new File(shadowOf(shoot).getResultIntent().getStringExtra(AppConstants.simple_video));
        assertTrue(clip.exists());
        // The recorder's result is fed back with the same intent and code, and the publish screen
        // must then show the clip's file name.
        shadowOf(publish).receiveResult(toShoot, 106, shadowOf(shoot).getResultIntent());
        assertEquals(clip.getName(), ((TextView) publish.findViewById(R.id.tv_video)).getText().toString());
    }

    @Test
    public void aPressUnderTwoSecondsIsDroppedAndAHeldOneEndsAtTheLimit() {
        SimpleShootVideoActivity shoot = Robolectric.buildActivity(SimpleShootVideoActivity.class).setup().get();
        press(shoot, MotionEvent.ACTION_DOWN);
        // One second is under the two-second minimum, so the release must show the too-short toast
        // and keep the screen open for another try.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        press(shoot, MotionEvent.ACTION_UP);
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
        assertFalse(shoot.isFinishing());

        press(shoot, MotionEvent.ACTION_DOWN);
        // After nine seconds the recorder is still running; one more second reaches the ten-second
        // limit, which finishes it with 106 without any release.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(shoot.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shoot.isFinishing());
        assertEquals(106, shadowOf(shoot).getResultCode());
    }
}
