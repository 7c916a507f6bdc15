/*
 * Builds the finished-cast screen through its whole start-up lifecycle and passes only if a view
 * showing the ended-cast text is found under its decor view.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import static org.junit.Assert.assertNotNull;

import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentFaceCastFinishActivityTest {

    @Test
    public void theFinishedPageTellsTheCastHasEnded() {
        TalentFaceCastFinishActivity finished = Robolectric.buildActivity(TalentFaceCastFinishActivity.class).setup().get();
        assertNotNull(ScreenSession.find(finished.getWindow().getDecorView(), "直播已结束"));
    }
}
