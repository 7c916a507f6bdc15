/*
 * Fills the given OnekeyShare with the page address as title link, content link and site link,
 * uses the app's name as the site and notification label, and then shows the panel.
 */
package com.valberix.mobile.android.aframe.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;

/**
 * Opens the one-key share panel for a page: its address, title, text and picture.
 */
public class ShareUtils {

    public static void showShare(Context context, OnekeyShare oks, String url, String title, String text, String imageUrl) {
        oks.disableSSOWhenAuthorize();
        oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(context);
    }
}
