/*
 * Checks that WebActivity.startWithUrl starts the activity with an intent which, once built, loads
 * the given file URL into its ProgressBarWebView under a navigation bar showing the text 网页. The
 * page is a temp HTML file, so no network is used.
 */
package com.talnodor.martian.ui.page.web;

import android.content.Intent;
import android.widget.TextView;

import com.talnodor.martian.R;
import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.ui.webview.ProgressBarWebView;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void startWithUrlOpensTheLocalPageUnderTheStyledBar() throws Exception {
        File page = File.createTempFile("page", ".html");
        Files.write(page.toPath(), "<html><body>hello</body></html>".getBytes(StandardCharsets.UTF_8));
        String url = "file://" + page.getPath();

        // The started intent is read from the application's shadow, where Robolectric records it;
        // the test then builds the activity from that intent itself.
        WebActivity.startWithUrl(url);
        Intent started = shadowOf(MartianApp.getInstance()).getNextStartedActivity();
        // setup runs create, start and resume, so the load has been requested before the checks.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();

        ProgressBarWebView webView = activity.findViewById(R.id.webView);
        // The shadow records the last URL passed to the WebView; the page itself is not rendered.
        assertEquals(url, shadowOf(webView.getWebView()).getLastLoadedUrl());
        NavigationBar bar = activity.findViewById(R.id.navigationbar);
        assertTrue(hasText(bar, "网页"));
    }

    /**
     * Searches only the direct children of the group: a TextView nested deeper in the bar is not
     * found.
     */
    private static boolean hasText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView
                    && text.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                return true;
            }
        }
        return false;
    }
}
