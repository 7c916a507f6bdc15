/*
 * WebChromeClient that forwards two kinds of WebView events to a Callback: page titles and
 * file-chooser requests. Titles are dropped once the activity is finishing. File-chooser requests
 * are always handed on, and the callback is left to answer the ValueCallback it receives.
 */
package com.valberix.mobile.android.ui.pager.webView;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of WebActivity: hands the page title and the page's file-chooser requests to its callback.
 */
public class CustomWebChromeClient extends WebChromeClient {

    public interface Callback {
        void setTitle(String title);

        void openFileChooser(ValueCallback<Uri[]> filePathCallback);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);
    }

    /**
     * Kept only to check isFinishing before a title is forwarded.
     */
    private final Activity activity;
    private final Callback callback;

    public CustomWebChromeClient(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title can arrive after the user has left the page, and skipping it keeps a closing
        // screen's views untouched.
        if (!activity.isFinishing()) {
            callback.setTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callback.openFileChooser(filePathCallback);
        // Returning true tells the WebView that the app handles the chooser. The callback must
        // therefore answer filePathCallback itself, passing null to cancel.
        return true;
    }

    /** The file-chooser hook of WebViews before Android 5. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        callback.openFileChooser(uploadMsg, acceptType);
    }
}
