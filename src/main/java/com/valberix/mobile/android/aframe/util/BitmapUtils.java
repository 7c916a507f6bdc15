/*
 * Stateless helpers for saving bitmaps as JPEG files, trimming a video by copying its encoded
 * samples without re-encoding, and scaling, rotating and converting bitmaps. Errors from files,
 * EXIF and video are logged through Logger instead of thrown, so callers learn of a failure only
 * from the return value or callback. trimVideo is the only asynchronous method.
 */
package com.valberix.mobile.android.aframe.util;


import com.talnodor.martian.utils.Logger;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.valberix.mobile.android.utils.display.DirectoryHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapUtils {

    /** Writes the bitmap as JPEG to dir/name.jpg and returns the file. */
    public static File saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // The result of mkdirs is not checked. If the folder cannot be made, the FileOutputStream
        // constructor throws an IOException, which is logged below.
        folder.mkdirs();
        File file = new File(folder, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
        // The file is returned whether or not the write succeeded.
        return file;
    }

    /** Writes the bitmap as JPEG to a new file of the app and returns its path. */
    public static String saveBitmap(Bitmap bitmap) {
        // createFilePath serves only to pick the directory. The name is "cover" plus the current
        // milliseconds, so each call writes a new file.
        File file = new File(DirectoryHelper.createFilePath("cover"));
        return saveBitmap(bitmap, file.getParent(), "cover" + System.currentTimeMillis()).getPath();
    }

    public interface TrimResultCallback {
        void onResult(boolean isOk);
    }

    /**
     * Copies the samples of the video between the two times (in seconds) to dst as MP4, on a worker
     * thread; the callback runs on the main thread.
     */
    public static void trimVideo(String src, String dst, int startTime, int endTime, TrimResultCallback callback) {
        new Thread(() -> {
            boolean ok = false;
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(src);
                muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // Every track of the source, audio and video, is copied. tracks[i] maps extractor
                // track i to its muxer track for the write below.
                int[] tracks = new int[extractor.getTrackCount()];
                for (int i = 0; i < tracks.length; i++) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                }
                // Seconds to microseconds, computed in long to avoid int overflow: 12 becomes
                // 12,000,000.
                long startUs = startTime * 1000000L;
                long endUs = endTime * 1000000L;
                // Starts at the sync sample at or before the start time, so the first video frame
                // can be decoded. Samples earlier than startUs get time 0 below.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // readSampleData returns -1 at the end of the stream. The loop also stops at the
                // first sample later than endUs. Trimming 10 to 15 s copies samples stamped up to
                // 15,000,000 µs.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                    info.offset = 0;
                    info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - startUs);
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                    extractor.advance();
                }
                // stop() finishes the MP4. ok becomes true only if every step before it succeeded.
                muxer.stop();
                ok = true;
            } catch (IOException | RuntimeException e) {
                Logger.logException(e);
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        muxer.release();
                    } catch (RuntimeException e) {
                        Logger.logException(e);
                    }
                }
            }
            // An effectively final copy is needed so the lambda can capture it.
            boolean result = ok;
            // The callback runs on the main thread and must not be null.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // The minimum of 1 keeps a zero or negative size away from createScaledBitmap, which
        // rejects it.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** Turns a camera picture upright as the EXIF orientation of the file at path says. */
    public static Bitmap correctOrientation(String path, Bitmap bitmap) {
        int degrees = 0;
        try {
            // Only the three plain rotation tags set degrees. Any other tag, or an EXIF read
            // error, returns the bitmap unchanged.
            int tag = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (tag == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (tag == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (tag == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.setRotate(degrees);
        // Returns a new rotated bitmap, and the original is left as is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which becomes a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }
}
