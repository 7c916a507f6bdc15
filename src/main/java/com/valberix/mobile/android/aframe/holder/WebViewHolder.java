package com.valberix.mobile.android.aframe.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.HttpHelper;

/**
 * The web view (id web_view) of a page screen: loads the page, keeps links inside it, and follows
 * the screen's pause, resume and destroy. Pages come from the legacy backend's address setting.
 */
public class WebViewHolder {

    private final Fragment fragment;
    private WebView webView;
    private String clickParam;

    public WebViewHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWidget(View root) {
        // The root must contain web_view, or the next line fails.
        webView = (WebView) root.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public WebView getWebView() {
        return webView;
    }

    /** Sent to the page as its "clickParam" query parameter. */
    public void setClickParam(String clickParam) {
        this.clickParam = clickParam;
    }

    public void addJavascriptInterface(Object bridge, String name) {
        // The object appears only in pages loaded after this call.
        webView.addJavascriptInterface(bridge, name);
    }

    /** Loads the page; a "javascript:" url runs in the page shown. */
    public void loadUrl(String url) {
        // javascript: urls skip address, so no clickParam is added.
        if (url.startsWith("javascript:")) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(address(url));
        }
    }

    /** Loads the page with postData (form-encoded) as a POST; without data it is a plain load. */
    public void loadUrl(String url, String postData) {
        if (postData == null || postData.isEmpty()) {
            loadUrl(url);
        } else {
            // getBytes uses the platform charset, which is UTF-8 on Android.
            webView.postUrl(address(url), postData.getBytes());
        }
    }

    private String address(String url) {
        String resolved = HttpHelper.resolve(url);
        if (clickParam != null) {
            // Picks the separator by whether there is a query already: "a?x=1" becomes
            // "a?x=1&clickParam=p". The value is appended as given.
            resolved += (resolved.contains("?") ? "&" : "?") + "clickParam=" + clickParam;
        }
        return resolved;
    }

    public void onPause() {
        // Guarded so pause, resume and destroy do nothing before initWidget.
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onDestroy() {
        if (webView != null) {
            // The web view cannot be used after this.
            webView.destroy();
        }
    }
}
