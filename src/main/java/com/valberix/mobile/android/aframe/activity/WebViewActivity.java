/*
 * Base for screens with an embedded web page. After the framework's own pause and resume handling,
 * it forwards those events to the WebViewHolder the subclass returns. It skips the call whenever
 * that holder is null.
 */
package com.valberix.mobile.android.aframe.activity;

import com.valberix.mobile.android.aframe.holder.WebViewHolder;

/**
 * 内联网页
 * 在activity的onResume与onPause中统一处理WebView的暂停与恢复
 */
public abstract class WebViewActivity extends BaseFrameActivity {

    @Override
    protected void onPause() {
        super.onPause();
        WebViewHolder webViewHolder = getWebViewHolder();
        if(webViewHolder != null)
            webViewHolder.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebViewHolder webViewHolder = getWebViewHolder();
        if(webViewHolder != null)
            webViewHolder.onResume();
    }

    protected abstract WebViewHolder getWebViewHolder();
}
