/*
 * Checks that the recruiter's finished-cast screen, built with no extras, shows the text saying
 * the cast has ended somewhere in its view tree.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import static org.junit.Assert.assertNotNull;

import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HrFaceCastFinishActivityTest {

    @Test
    public void theRecruitersFinishedPageTellsTheCastHasEnded() {
        HrFaceCastFinishActivity finished = Robolectric.buildActivity(HrFaceCastFinishActivity.class).setup().get();
        assertNotNull(ScreenSession.find(finished.getWindow().getDecorView(), "直播已结束"));
    }
}
