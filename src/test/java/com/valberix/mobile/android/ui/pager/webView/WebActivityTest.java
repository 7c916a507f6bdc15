package com.valberix.mobile.android.ui.pager.webView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;
import com.valberix.mobile.android.ui.pager.setting.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    @Test
    public void aboutUsOpensItsPageAndAPickedFileIsHandedToThePage() {
        Ui2Session.login(server, "13900001301", "0");
        SettingActivity.start();
        Ui2Session.next(SettingActivity.class).findViewById(R.id.about_yiziwang).performClick();
        WebActivity web = Ui2Session.next(WebActivity.class);
        String loaded = shadowOf((WebView) web.findViewById(R.id.wv_webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/static/bible/aboutus"));

        AtomicReference<Uri[]> handed = new AtomicReference<>();
        web.openFileChooser(handed::set);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/cv.pdf");
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));

        assertEquals(file, handed.get()[0]);
    }
}
