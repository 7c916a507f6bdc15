package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player.NEVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TalentFaceCastPlayerActivityTest {

    /** The player as the hot lives open it: the cast's stream plays, then the room closes at the IM login it needs. */
    @Test
    public void theCastsStreamPlaysAndTheRoomClosesWhenTheImServiceRefusesTheLogin() {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentFaceCastPlayerActivity.class)
                .putExtra("roomid", "5501").putExtra("webcastId", "900701").putExtra("rtmpPullUrl", "rtmp://live.test/5501")
                .putExtra("webcastTitle", "Bright Pixel hires live").putExtra("pert", 3);
        ActivityController<TalentFaceCastPlayerActivity> controller = Robolectric.buildActivity(TalentFaceCastPlayerActivity.class, intent).setup();
        TalentFaceCastPlayerActivity player = controller.get();

        NEVideoView video = (NEVideoView) player.findViewById(R.id.video_view);
        assertEquals("rtmp://live.test/5501", ReflectionHelpers.getField(video, "path"));
        assertEquals("Bright Pixel hires live", ((TextView) player.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("登录失败 !", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
    }
}
