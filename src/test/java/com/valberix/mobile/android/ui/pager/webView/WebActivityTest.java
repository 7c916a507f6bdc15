/*
 * Tests the web screen. The about-us page is opened from settings and its loaded URL is checked,
 * then a file picked in the chooser is passed back to the page callback as the first Uri of the
 * array. A second test opens the page with sharing, clicks the share items in the popup with no
 * WeChat installed, and checks the toast and that the popup is dismissed.
 */
package com.valberix.mobile.android.ui.pager.webView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.setting.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void aboutUsOpensItsPageAndAPickedFileIsHandedToThePage() {
        ScreenSession.login(server, "13900001301", "0");
        SettingActivity.start();
        ScreenSession.next(SettingActivity.class).findViewById(R.id.about_yiziwang).performClick();
        WebActivity web = ScreenSession.next(WebActivity.class);
        // getLastLoadedUrl includes the server base, so only the path is checked.
        String loaded = shadowOf((WebView) web.findViewById(R.id.wv_webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/static/bible/aboutus"));

        AtomicReference<Uri[]> handed = new AtomicReference<>();
        // The callback receives the picked Uris, and handed::set keeps them for the assertion.
        web.openFileChooser(handed::set);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/cv.pdf");
        // A RESULT_OK result whose data is the file must arrive as the first element of the array.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));

        assertEquals(file, handed.get()[0]);
    }

    @Test
    public void sharingThePageFindsNoWeChatAndTheWeiboShareIsNotAvailable() {
        WebActivity.startWithShare(server.baseUrl() + "/static/bible/aboutus", "About", "http://share/page", "", "Summary", "Title");
        WebActivity web = ScreenSession.next(WebActivity.class);
        // The share button is the last child of the navigation bar's third child.
        ViewGroup items = (ViewGroup) ((ViewGroup) web.findViewById(R.id.navigationbar)).getChildAt(2);
        items.getChildAt(items.getChildCount() - 1).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // No WeChat package is installed in this test, so this click only shows a toast.
        share.getContentView().findViewById(R.id.share_wechat).performClick();
        assertEquals("本地未安装微信", ShadowToast.getTextOfLatestToast());

        share.getContentView().findViewById(R.id.share_sina).performClick();
        ScreenSession.waitFor(() -> true);

        // After the share_sina click the popup is closed, and the latest toast is still the one
        // from the WeChat click.
        assertFalse(share.isShowing());
        assertEquals("本地未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
