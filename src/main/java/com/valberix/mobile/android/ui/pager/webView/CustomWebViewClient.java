package com.valberix.mobile.android.ui.pager.webView;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * Web client of WebActivity: the links of the page open in the page itself.
 */
public class CustomWebViewClient extends WebViewClient {

    /**
     * The activity is taken but not kept. Setting any WebViewClient keeps the page's links inside
     * the WebView.
     */
    public CustomWebViewClient(Activity activity) {
    }
}
