/*
 * Builds an outgoing video call screen from the intent that the static launcher starts, then idles
 * the main looper so queued posts run. It checks that the calling layout and the user-info button
 * are hidden while the caller's cancel button shows. Clicking that button must finish the screen.
 */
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

@RunWith(RobolectricTestRunner.class)
public class NewAVChatActivityTest {
    /** Nobody else is online: the call is placed and rings unanswered until the caller cancels it. */
    @Test
    public void aPlacedCallRingsUnansweredUntilTheCallerCancelsIt() {
        NewAVChatActivity.launchOutgoingCall(RuntimeEnvironment.getApplication(), "900701", "100009", "im-100009",
                "Li Lei", AVChatType.VIDEO.getValue(), NewAVChatActivity.SOURCE_ACCOUNT);
        // The launcher's intent is read back from the application's started-activity queue, so the
        // screen receives exactly the extras the launcher puts in.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewAVChatActivity chat = Robolectric.buildActivity(NewAVChatActivity.class, call).setup().get();
        // Idling runs whatever setup posted to the main looper, so the visibility checks see the
        // screen after those posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chat.findViewById(R.id.calling_layout).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_creater_refuse_call).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.btn_user_info).getVisibility());

        chat.findViewById(R.id.btn_creater_refuse_call).performClick();
        assertTrue(chat.isFinishing());
    }
}
