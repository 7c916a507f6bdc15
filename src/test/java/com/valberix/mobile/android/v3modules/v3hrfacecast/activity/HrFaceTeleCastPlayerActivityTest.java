package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HrFaceTeleCastPlayerActivityTest {

    /** The recruiter's player as his cast map opens it: the seeker's stream plays, then the room closes at the IM login it needs. */
    @Test
    public void theSeekersStreamPlaysAndTheRoomClosesWhenTheImServiceRefusesTheLogin() {
        Intent intent = new Intent(BaseApplication.getInstance(), HrFaceTeleCastPlayerActivity.class)
                .putExtra("roomid", "5522").putExtra("webcastId", "900922").putExtra("nimAccid", "tal_5522")
                .putExtra("rtmpPullUrl", "rtmp://live.test/5522").putExtra("webcastTitle", "Zhao Min on air").putExtra("pert", 2);
        ActivityController<HrFaceTeleCastPlayerActivity> controller = Robolectric.buildActivity(HrFaceTeleCastPlayerActivity.class, intent).setup();
        HrFaceTeleCastPlayerActivity player = controller.get();

        assertEquals("rtmp://live.test/5522", ReflectionHelpers.getField(player.findViewById(R.id.video_view), "path"));
        assertEquals("Zhao Min on air", ((TextView) player.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("登录失败 !", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
    }
}
