/*
 * Checks that tapping the start button on the video interview demo screen finishes that screen.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import static org.junit.Assert.assertTrue;

import com.valberix.mobile.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HrVideoInterviewerDemoActivityTest {

    @Test
    public void startingTheVideoInterviewClosesTheDemo() {
        HrVideoInterviewerDemoActivity demo = Robolectric.buildActivity(HrVideoInterviewerDemoActivity.class).setup().get();
        // The click runs the button's listener at once, so isFinishing then shows whether finish
        // was called.
        demo.findViewById(R.id.btn_start_video).performClick();

        assertTrue(demo.isFinishing());
    }
}
