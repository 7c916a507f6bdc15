/*
 * Opens ChoiceCityActivity, clicks the third list row, and checks that the activity finishes with
 * result code 100 and that row's string as the city extra.
 */
package com.valberix.mobile.android.aframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.valberix.mobile.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChoiceCityActivityTest {

    @Test
    public void choosingACityReturnsIt() {
        ChoiceCityActivity activity = Robolectric.buildActivity(ChoiceCityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.lv_text);
        // The row's value is read from the adapter before the click, so the test holds whatever
        // cities the list contains; the list needs at least three.
        String third = (String) list.getAdapter().getItem(2);
        // Calls the list's item click listener for position 2, as a tap would.
        shadowOf(list).performItemClick(2);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(100, shadow.getResultCode());
        assertEquals(third, shadow.getResultIntent().getStringExtra("city"));
        assertTrue(activity.isFinishing());
    }
}
