package com.valberix.mobile.android.aframe.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers of the legacy screens: names, sizes for display, opening a document in another
 * app, emptying a directory (the cache).
 */
public class FileUtils {

    /** The last part of a path ("/a/b/cv.doc" -> "cv.doc"); "" for null. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        // No slash gives the whole path; a path ending in "/" gives "".
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** A size for display: "512B", "1.50KB", "2.25MB", "1.00GB". */
    public static String formatSize(long bytes) {
        // Cutoffs are powers of 1024: 1536 bytes gives "1.50KB", 1048576 gives "1.00MB".
        DecimalFormat two = new DecimalFormat("0.00");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return two.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return two.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return two.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The size of everything in the directory (its subdirectories too), for display. */
    public static String getFolderSize(File directory) {
        return formatSize(sizeOf(directory));
    }

    /**
     * Only file lengths count; a directory that cannot be listed (listFiles null) adds 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** Deletes what the directory holds (the directory itself stays); null or missing is ignored. */
    public static void deleteFiles(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subdirectory is emptied first, since File.delete removes only empty
                // directories.
                if (child.isDirectory()) {
                    deleteFiles(child);
                }
                child.delete();
            }
        }
    }

    /** An intent that opens the file in an app for its type, or null when the file is missing. */
    public static Intent getOpenFileIntent(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Lower-cased so "cv.DOC" looks up "doc", as MimeTypeMap keys are lower case.
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        return intent;
    }
}
