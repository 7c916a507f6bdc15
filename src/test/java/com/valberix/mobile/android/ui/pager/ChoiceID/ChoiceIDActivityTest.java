package com.valberix.mobile.android.ui.pager.ChoiceID;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import app.session.UserSession;

import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceIDActivityTest {

    private Intent pick(int roleButton) {
        ChoiceIDActivity activity = Robolectric.buildActivity(ChoiceIDActivity.class).setup().get();
        activity.findViewById(roleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pickingTheRecruiterRoleStoresItAndOpensItsGuide() {
        Intent next = pick(R.id.recruit);

        assertEquals("1", UserSession.getUserType());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theGuideShowsTheJobSeekersPagesAndIsMarkedSeen() {
        Intent next = pick(R.id.job_wanted);
        assertEquals("0", UserSession.getUserType());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();

        ViewPager pager = guide.findViewById(R.id.vp_guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(PreferenceUtils.getBoolean(R.string.key_guide_c));
        assertFalse(PreferenceUtils.getBoolean(R.string.key_guide_b));
    }
}
