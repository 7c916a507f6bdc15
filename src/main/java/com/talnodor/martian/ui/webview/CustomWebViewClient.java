package com.talnodor.martian.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the view and shows {@link #getErrorPageUrl} in place of a page that failed
 * to load.
 */
public class CustomWebViewClient extends WebViewClient {

    /**
     * The page to show when failingUrl could not be loaded; null keeps the system's error page.
     */
    public String getErrorPageUrl(String failingUrl) {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load every link itself rather than hand it to another app.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String errorPage = getErrorPageUrl(failingUrl);
        // Skipping the load when the error page is itself the failing URL prevents an endless
        // error loop.
        if (errorPage != null && !errorPage.equals(failingUrl)) {
            view.loadUrl(errorPage);
        }
    }
}
