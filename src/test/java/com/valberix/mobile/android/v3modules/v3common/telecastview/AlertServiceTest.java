package com.valberix.mobile.android.v3modules.v3common.telecastview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The service runs with no server and no user; only the alert extra drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {

    /** The cast screen starts the service with the kind of stream error; the anchor is told it and the service stops. */
    @Test
    public void theAnchorIsToldTheStreamsErrorAndTheServiceStops() {
        Intent alert = new Intent(BaseApplication.getInstance(), AlertService.class).putExtra("alert", "MSG_STOP_LIVESTREAMING_ERROR");
        // flags 0 and start id 1 deliver one start, as the cast screen would.
        AlertService service = Robolectric.buildService(AlertService.class, alert).create().startCommand(0, 1).get();

        assertEquals("停止直播出错", ShadowToast.getTextOfLatestToast());
        // The service stops itself once the alert has been shown.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
