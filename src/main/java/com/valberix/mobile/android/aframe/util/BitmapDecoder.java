/*
 * Holds the screen size in static fields set by init(), and decodeFile reads them when it picks
 * its own shrink. A zero sample size first reads only the picture's dimensions, then halves
 * repeatedly until the picture fits. queryImages lists picture paths from the media store.
 */
package com.valberix.mobile.android.aframe.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes picture files for display: a given sample size shrinks the picture by that factor; 0 lets
 * the decoder pick the smallest power-of-two shrink that fits the screen recorded by init().
 */
public class BitmapDecoder {

    /**
     * These stay 0 until init() runs, and while they are 0 a sample size of 0 decodes the picture
     * at full size.
     */
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static Bitmap decodeFile(File file, int sampleSize) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampleSize > 0) {
            options.inSampleSize = sampleSize;
        } else if (screenWidth > 0 && screenHeight > 0) {
            // This pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            // For a 4000x3000 picture on a 1080x1920 screen, sample 1 gives 4000/2 = 2000 ≥ 1080,
            // so the sample becomes 2. Then 4000/4 = 1000 < 1080 and 3000/4 = 750 < 1920, so the
            // loop stops at 2 and yields 2000x1500.
            while (options.outWidth / (sample * 2) >= screenWidth || options.outHeight / (sample * 2) >= screenHeight) {
                sample *= 2;
            }
            // Fresh options so that inJustDecodeBounds is false and the second decode returns real
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** Paths of the pictures in the device's media store, newest first. */
    public static List<String> queryImages(Context context) {
        List<String> paths = new ArrayList<String>();
        // The DATA column holds each picture's file path, sorted by DATE_ADDED descending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
