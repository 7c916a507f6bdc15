/*
 * Composite view that stacks a thin ProgressBar above a WebView in a vertical LinearLayout. Each
 * constructor calls initView, which creates both children and hooks a ProgressChromeClient to the
 * bar so that page-load progress drives it. It also turns on JavaScript, DOM storage and viewport
 * options, and routes the back key into the page history. Callers load pages with loadUrl or
 * loadUrlWithHeaders and may swap the clients. A replacement chrome client only updates the bar if
 * it is built with getProgressBar().
 */
package com.talnodor.martian.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talnodor.martian.utils.SizeUtils;

import java.util.Map;

public class ProgressBarWebView extends LinearLayout {
     static final String TAG = ProgressBarWebView.class.getSimpleName();
     private ProgressBar progressBar;
     private WebView webView;


    public ProgressBarWebView(Context context) {
        super(context);

        initView(context, null);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initView(Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.VERTICAL);
        // The fields are still null when a constructor calls this, so both views are always
        // created here. The same attrs given to this layout are passed on to the ProgressBar.
        if (progressBar == null) {
            progressBar = new ProgressBar(context, attrs);
        }

        // The bar's height comes from SizeUtils.scaleSize(10, 640). The WebView added after it
        // takes the remaining height through MATCH_PARENT.
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.scaleSize( 10, 640));
        addView(progressBar, params2);
        if (webView == null) {
            webView = new WebView(context);
        }

        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        WebSettings settings = webView.getSettings();

        // These calls exist only from API 21. On those versions this WebView accepts third-party
        // cookies, and mixed HTTP content on HTTPS pages uses compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these lay the page out at the width its viewport meta tag asks for, then zoom
        // out so that the whole width fits on screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setOnKeyListener((view, keyCode, event) -> handleBackKey(view, keyCode, event));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, params);

    }

    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed, and only when the WebView has history to go back
        // to. In every other case, returning false lets the key event reach the rest of the app.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrl(url, additionalHttpHeaders);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebChromeClient(ProgressChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
    }

    public void setWebViewClient(CustomWebViewClient client) {
        webView.setWebViewClient(client);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProgressBarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
