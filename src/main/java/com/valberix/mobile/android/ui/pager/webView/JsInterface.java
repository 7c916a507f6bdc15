package com.valberix.mobile.android.ui.pager.webView;

/**
 * An object WebActivity exposes to the page's JavaScript (WebActivity.addJsInterface).
 */
public interface JsInterface {
}
