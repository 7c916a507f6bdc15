/*
 * Checks that the demo pager has eight pages and that the next arrow on the first page turns it to
 * the second one, updating the page counter.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valberix.mobile.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentVideoInterviewerDemoActivityTest {

    @Test
    public void theNextArrowTurnsToTheSecondOfTheEightDemoPages() {
        // visible() attaches the window so the pager lays out and creates its page views, which
        // getChildAt(0) below relies on.
        TalentVideoInterviewerDemoActivity demo = Robolectric.buildActivity(TalentVideoInterviewerDemoActivity.class).setup().visible().get();
        ViewPager pager = (ViewPager) demo.findViewById(R.id.view_pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, pager.getAdapter().getCount());

        pager.getChildAt(0).findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        // The counter shows the current page over the total, counted from one, so item 1 reads
        // "2/8".
        assertEquals("2/8", ((TextView) demo.findViewById(R.id.right_text_btn)).getText().toString());
    }
}
