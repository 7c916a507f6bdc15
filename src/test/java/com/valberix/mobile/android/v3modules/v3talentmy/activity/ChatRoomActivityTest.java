/*
 * Opens the chat room with only a name extra and no IM session behind it, and checks that the
 * screen's title is that name.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    @Test
    public void withoutAnImSessionTheRoomOpensUnderTheNameItWasGiven() {
        // No account or session extra is passed, so the name extra alone must drive the title.
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, new Intent().putExtra("name", "Lin's room")).setup().get();

        assertEquals("Lin's room", ((TextView) room.findViewById(R.id.tv_common_title)).getText().toString());
    }
}
