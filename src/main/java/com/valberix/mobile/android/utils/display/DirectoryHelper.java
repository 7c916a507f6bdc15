package com.valberix.mobile.android.utils.display;

import com.talnodor.martian.app.MartianApp;

import java.io.File;

/**
 * Where the app writes the media files it makes (trimmed videos, covers).
 */
public class DirectoryHelper {

    /** A new MP4 file path in the app's files directory, named by the prefix and the current time. */
    public static String createFilePath(String prefix) {
        File dir = new File(MartianApp.getInstance().getFilesDir(), "media");
        // Creates the media folder only when it is missing.
        dir.mkdirs();
        // Prefix "trim" gives media/trim<millis>.mp4, so a name is unique only to the millisecond.
        return new File(dir, prefix + System.currentTimeMillis() + ".mp4").getPath();
    }
}
