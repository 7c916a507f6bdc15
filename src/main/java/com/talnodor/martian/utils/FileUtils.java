/*
 * Reads an asset as UTF-8 text, copies a picked uri's content into the cache folder, and looks up
 * the file path behind a uri. Each copy goes through a shared 8 KB stream copy. Read and copy
 * failures are logged, not thrown.
 */
package com.talnodor.martian.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads asset text files and turns a picked content uri into a file.
 */
public class FileUtils {

    /**
     * The whole text of an asset file (UTF-8), or "" when it cannot be read.
     */
    public static String readAssetFile(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The bytes are decoded only after the whole asset is read, so a multi-byte character
            // split between two chunks still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.logException(e);
            return "";
        }
    }

    /**
     * A copy of the uri's content in the cache folder, under the uri's display name.
     */
    public static File getFileFromUri(Uri uri, Context context) {
        String name = "picked";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        }
        // Only the last path segment is kept, so "a/b/c.jpg" becomes "c.jpg" and the copy always
        // lands directly in the cache folder.
        name = new File(name).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "picked";
        }
        // A cached file of the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            // The file is returned even after a failed copy, holding whatever was written before
            // the failure.
            Logger.logException(e);
        }
        return file;
    }

    /**
     * The file path behind a file or media-store uri.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are looked up through the DATA column; the method returns null when the
        // query gives no row.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Stops at the end of the stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
