/*
 * Opens the cast player the way the hot-lives list does, with the cast's extras in the intent,
 * against a ScreenSession server on which an IM user has logged in. The test checks that the video
 * view got the pull address and the title view the title. It then waits for the chat list to fill
 * and sends one message through the input field and the send button.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player.NEVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFaceCastPlayerActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        ScreenSession.stop(server);
    }

    /**
     * Copies the adapter's items in order; their toString values are the chat lines compared
     * below.
     */
    private static List<Object> chat(ListView messages) {
        List<Object> lines = new ArrayList<>();
        ListAdapter adapter = messages.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) lines.add(adapter.getItem(i));
        return lines;
    }

    /** The player as the hot lives open it: the cast's stream plays; after the IM login the viewer is in its chat room and writes in it. */
    @Test
    public void theCastsStreamPlaysAndAfterTheImLoginTheViewerWritesInItsChatRoom() throws Exception {
        server = ScreenSession.server();
        ScreenSession.login(server, "13900000511", "0");
        // The extras match what a hot-lives tap passes: room, cast id, stream address and title,
        // plus pert set to 3.
        Intent intent = new Intent(BaseApplication.getInstance(), TalentFaceCastPlayerActivity.class)
                .putExtra("roomid", "5501").putExtra("webcastId", "900701").putExtra("rtmpPullUrl", "rtmp://live.test/5501")
                .putExtra("webcastTitle", "Bright Pixel hires live").putExtra("pert", 3);
        ActivityController<TalentFaceCastPlayerActivity> controller = Robolectric.buildActivity(TalentFaceCastPlayerActivity.class, intent).setup();
        TalentFaceCastPlayerActivity player = controller.get();

        NEVideoView video = (NEVideoView) player.findViewById(R.id.video_view);
        // The address is read by reflection from NEVideoView's path field.
        assertEquals("rtmp://live.test/5501", ReflectionHelpers.getField(video, "path"));
        assertEquals("Bright Pixel hires live", ((TextView) player.findViewById(R.id.tv_room_name)).getText().toString());
        ListView messages = (ListView) player.findViewById(R.id.lv_chat_messages);
        // Waits for the room's first line before writing, so the message is sent inside the joined
        // room.
        ScreenSession.waitFor(() -> !chat(messages).isEmpty());
        ((EditText) player.findViewById(R.id.et_message)).setText("Hello from Hangzhou");
        player.findViewById(R.id.iv_send_message).performClick();
        ScreenSession.waitFor(() -> chat(messages).size() == 2);
        // Two lines: the join notice, then the sent message under the sender's label.
        assertEquals("[已进入聊天室, 我: Hello from Hangzhou]", chat(messages).toString());
        assertFalse(player.isFinishing());
        // Takes the activity down to destroy before @After stops the server.
        controller.pause().stop().destroy();
    }
}
