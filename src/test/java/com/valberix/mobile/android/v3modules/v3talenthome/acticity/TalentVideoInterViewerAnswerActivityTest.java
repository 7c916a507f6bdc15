/*
 * Opens the answer preview for one recorded answer, asks to shoot again and confirms through the
 * dialog. It then checks that the recorder starts for the same question and that the preview
 * closes. No server is used, so the paths and the order come only from the intent extras.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.media.activity.V3VideoIntViewerRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TalentVideoInterViewerAnswerActivityTest {

    @Test
    public void answeringAgainOpensTheRecorderWithTheQuestionAndClosesThePreview() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentVideoInterViewerAnswerActivity.class)
                .putExtra("videoPath", "/sdcard/answer1.mp4").putExtra("coverPath", "/sdcard/answer1.jpg").putExtra("aswOrder", "1");
        TalentVideoInterViewerAnswerActivity preview = Robolectric.buildActivity(TalentVideoInterViewerAnswerActivity.class, intent).setup().get();
        // Runs the posted main-looper work so the preview finishes its setup before the button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // The reshoot click raises an alert dialog; the next line presses its negative button,
        // which is the one that goes on to record again here.
        preview.findViewById(R.id.btn_shoot_again).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(preview::isFinishing);

        Intent again = shadowOf(preview).getNextStartedActivity();
        assertEquals(V3VideoIntViewerRecordActivity.class.getName(), again.getComponent().getClassName());
        // The question order 1 is carried over from the preview's own intent to the recorder.
        assertEquals("1", again.getStringExtra("aswOrder"));
        assertTrue(preview.isFinishing());
    }
}
