package com.valberix.mobile.android.former.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The object a web page talks to (as "androidIterface"): the page hands over what to share of it,
 * which the screen reads when the user shares, and the enterprise it shows.
 */
public class JsBridge {

    public static String shareUrl;
    public static String shareTitle;
    public static String shareText;
    public static String shareImageUrl;
    public static String entpId;

    public JsBridge(Activity activity) {
    }

    @JavascriptInterface
    public void setShareInfo(String url, String title, String text, String imageUrl) {
        shareUrl = url;
        shareTitle = title;
        shareText = text;
        shareImageUrl = imageUrl;
    }

    @JavascriptInterface
    public void setEntpId(String id) {
        entpId = id;
    }
}
