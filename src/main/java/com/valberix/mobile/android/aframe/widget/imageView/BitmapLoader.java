package com.valberix.mobile.android.aframe.widget.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valberix.mobile.android.aframe.util.HttpHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture as a Bitmap: from the server (an http address, resolved against the server setting) or from
 * a file path.
 */
public class BitmapLoader {

    private final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /** The picture, or null when it can't be read. */
    public Bitmap load(String uri) {
        // uri must not be null. Anything starting with "http", "https" included, is loaded over
        // the network, and anything else is treated as a file path.
        if (!uri.startsWith("http")) {
            // decodeFile returns null for a missing or unreadable file.
            return BitmapFactory.decodeFile(uri);
        }
        try {
            // This opens a network connection, which Android refuses on the main thread, so call
            // it in the background.
            InputStream in = new URL(HttpHelper.resolve(uri)).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
