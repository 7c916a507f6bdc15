/*
 * Chrome client that mirrors WebView load progress on a ProgressBar and hides the bar once loading
 * is nearly finished.
 */
package com.talnodor.martian.ui.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressChromeClient extends WebChromeClient {

    private static final int PROGRESS_DONE = 95;
    private ProgressBar progressBar;

    public ProgressChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // Example: at 40 the bar is shown if it was hidden and set to 40. At 95 or above it is
        // hidden, so values from 95 to 100 are never drawn. A new load brings the bar back at the
        // first value below 95.
        if (newProgress >= PROGRESS_DONE) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

}
