/*
 * Robolectric test that the about screen shows its heading and the app name, and that the back
 * icon finishes it. The text that Ui.texts gathers from the window's decor view is also passed as
 * the assertion message, so a failure prints what was on screen.
 */
package com.valberix.mobile.android.modules.system.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutOwerActivityTest {

    @Test
    public void showsTheAboutPageAndBackClosesIt() {
        AboutOwerActivity about = Robolectric.buildActivity(AboutOwerActivity.class,
                new Intent(BaseApplication.getInstance(), AboutOwerActivity.class)).setup().get();
        String shown = Ui.texts(about.getWindow().getDecorView());
        // Both texts must be present; the app name is read from R.string.app_name rather than
        // written out.
        assertTrue(shown, shown.contains("关于星途网") && shown.contains(about.getString(R.string.app_name)));

        about.findViewById(R.id.icon_back).performClick();
        assertTrue(about.isFinishing());
    }
}
