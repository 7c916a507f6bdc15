/*
 * Checks that the promotion page viewer loads the page given in its "sMap" extra on the host named
 * by the app.server property, keeping the page's path, and shows the given title. The property is
 * cleared after the test so it does not leak into other tests.
 */
package com.valberix.mobile.android.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentActivityPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page viewer (a promotion page on CommonActivityPageActivity) opens the page it is given
 * under its title, on the server the one setting (app.server) names.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityPageActivityTest {

    @After
    public void clearServer() {
        System.clearProperty("app.server");
    }

    @Test
    public void opensTheGivenPage() {
        // No server is started here; only the URL the web view is asked to load is checked.
        System.setProperty("app.server", "http://127.0.0.1:18080");
        ParamMap page = new ParamMap();
        page.put("url", "http://promo.test/activity/spring-fair.html");
        page.put("title", "Spring job fair");
        Intent intent = new Intent().putExtra("sMap", page);

        TalentActivityPageActivity activity = Robolectric.buildActivity(TalentActivityPageActivity.class, intent)
                .setup().get();
        // Runs the work the activity posted while starting before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:18080/activity/spring-fair.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Spring job fair", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
    }
}
