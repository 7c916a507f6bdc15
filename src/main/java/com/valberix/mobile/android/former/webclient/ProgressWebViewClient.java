package com.valberix.mobile.android.former.webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages a web view opens inside it, and shows a progress bar, when there is one, while a
 * page loads.
 */
public class ProgressWebViewClient extends WebViewClient {

    private final View progress;

    public ProgressWebViewClient() {
        this(null);
    }

    public ProgressWebViewClient(View progress) {
        this.progress = progress;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
