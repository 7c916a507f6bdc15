package com.valberix.mobile.android.aframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Puts pictures into image views: from a resource, a bitmap, or a URL loaded by the image loader.
 */
public class BitmapHelper {

    public static void displayImage(Context context, int resId, ImageView view) {
        // A null view is ignored.
        if (view != null) {
            view.setImageBitmap(BitmapUtils.decodeResource(context, resId));
        }
    }

    /** Loads url into view; defaultResId (may be null) shows while loading and when it fails. */
    public static void displayImage(Context context, String url, ImageView view, Integer defaultResId) {
        if (view == null) {
            return;
        }
        // Caching in memory and on disk means a URL is fetched only once across views.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (defaultResId != null) {
            // Without a default resource, no placeholder is set here.
            options.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
        }
        ImageLoader.getInstance().displayImage(url, view, options.build());
    }

    public static void setBitmap(Context context, ImageView view, Bitmap bitmap) {
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
