package com.valberix.mobile.android.aframe.widget.recorder;

import android.content.Context;

import java.io.File;

/**
 * Where the recorder keeps the cover picture of its video (the app's own files).
 */
public class RecorderPathUtils {

    /**
     * A fixed file name, so every cover overwrites the previous one.
     */
    public static String getCoverImagePath(Context context) {
        return new File(dir(context), "recorder_cover.jpg").getAbsolutePath();
    }

    private static File dir(Context context) {
        // This is null when shared storage is not available; the app's internal files dir is used
        // instead.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
