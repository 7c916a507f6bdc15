/*
 * Checks the role picker. pick() builds the screen, clicks one role button and returns the intent
 * that the click started. A recruiter stores user type "1" and is sent to the guide. A job seeker
 * stores "0", and building the guide from that intent shows three pages, sets key_guide_c and
 * leaves key_guide_b false.
 */
package com.valberix.mobile.android.ui.pager.ChoiceID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ChoiceIDActivityTest {
    /**
     * Each call builds a fresh picker, and getNextStartedActivity pops the intent off the queue,
     * so the result is the start caused by this one click.
     */
    private static Intent pick(int role) {
        ChoiceIDActivity choice = Robolectric.buildActivity(ChoiceIDActivity.class).setup().get();
        choice.findViewById(role).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aRecruiterIsStoredAndShownTheGuide() {
        Intent next = pick(R.id.recruit);
        assertEquals("1", UserSession.getUserType());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSeekersGuideHasThreePagesAndIsMarkedShown() {
        Intent next = pick(R.id.job_wanted);
        assertEquals("0", UserSession.getUserType());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.vp_guide_pager)).getAdapter().getCount());
        // Setting up the seeker's guide is enough to mark key_guide_c as shown; key_guide_b,
        // checked next, must stay false.
        assertTrue(PreferenceUtils.getBoolean(R.string.key_guide_c));
        assertFalse(PreferenceUtils.getBoolean(R.string.key_guide_b));
    }
}
