/*
 * Checks the recruiter's live player as it is opened from the cast map. The intent carries the
 * room, webcast, IM account, stream URL and title. The test checks that the video view was handed
 * the stream URL and that the title is shown. It then waits for the chat list's first message,
 * which appears only after the IM login, and checks that the screen has not finished. The screen
 * is torn down inside the test, since no controller is kept for teardown.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrFaceTeleCastPlayerActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        // Stopping goes through the session helper, which also started the server and the sign-in.
        ScreenSession.stop(server);
    }

    /** The recruiter's player as his cast map opens it: the seeker's stream plays, and after the IM login he is in its chat room. */
    @Test
    public void theSeekersStreamPlaysAndAfterTheImLoginTheRecruiterIsInItsChatRoom() throws Exception {
        server = ScreenSession.server();
        ScreenSession.login(server, "13900000512", "1");
        Intent intent = new Intent(BaseApplication.getInstance(), HrFaceTeleCastPlayerActivity.class)
                .putExtra("roomid", "5522").putExtra("webcastId", "900922").putExtra("nimAccid", "tal_5522")
                .putExtra("rtmpPullUrl", "rtmp://live.test/5522").putExtra("webcastTitle", "Zhao Min on air").putExtra("pert", 2);
        ActivityController<HrFaceTeleCastPlayerActivity> controller = Robolectric.buildActivity(HrFaceTeleCastPlayerActivity.class, intent).setup();
        HrFaceTeleCastPlayerActivity player = controller.get();

        // The video view's path field is read by reflection and holds the rtmpPullUrl extra once
        // setup has run.
        assertEquals("rtmp://live.test/5522", ReflectionHelpers.getField(player.findViewById(R.id.video_view), "path"));
        assertEquals("Zhao Min on air", ((TextView) player.findViewById(R.id.tv_room_name)).getText().toString());
        ListView messages = (ListView) player.findViewById(R.id.lv_chat_messages);
        // The first chat message appears only once the IM login has gone through, so this waits
        // for it.
        ScreenSession.waitFor(() -> messages.getAdapter().getCount() > 0);
        assertEquals("已进入聊天室", messages.getAdapter().getItem(0));
        assertFalse(player.isFinishing());
        // Lifecycle teardown happens here, before the session helper stops the server.
        controller.pause().stop().destroy();
    }
}
