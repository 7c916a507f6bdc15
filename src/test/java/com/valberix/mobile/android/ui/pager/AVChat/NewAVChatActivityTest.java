package com.valberix.mobile.android.ui.pager.AVChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.valberix.mobile.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAVChatActivityTest {
    @Test
    public void aCallTheImServiceRefusesStaysUnconnectedAndCancelTellsTheLive() {
        NewAVChatActivity.launchOutgoingCall(RuntimeEnvironment.getApplication(), "900701", "100009", "im-100009",
                "Li Lei", AVChatType.VIDEO.getValue(), NewAVChatActivity.SOURCE_ACCOUNT);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewAVChatActivity chat = Robolectric.buildActivity(NewAVChatActivity.class, call).setup().get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.calling_layout).getVisibility());

        chat.findViewById(R.id.btn_creater_refuse_call).performClick();
        assertTrue(chat.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent finished = sent.get(sent.size() - 1);
        assertEquals("im_video_finish", finished.getAction());
        assertEquals("900701", finished.getStringExtra("key_live_id"));
        assertEquals("100009", finished.getStringExtra("key_talent_userid"));
    }
}
