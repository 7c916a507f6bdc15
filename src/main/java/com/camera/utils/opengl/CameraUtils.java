/*
 * Helpers that find the first back- or front-facing camera index, open a camera to measure its
 * largest picture area, pick the picture size nearest a target, and read display dimensions by
 * orientation. The id finders return FACING_NONE when nothing matches, and getMaxPictureMegapixels
 * returns 0 for that value without opening any camera, so one's result can be passed straight to
 * the other. The display methods are instance methods reading the given Context's resources.
 */
package com.camera.utils.opengl;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {

    /**
     * Returned by the id finders when no camera of the wanted facing exists; FACING_BACK and
     * FACING_FRONT have the same values as Camera.CameraInfo's facing constants.
     */
    public static final int FACING_NONE = 2;
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /**
     * Scans camera indices in order, reusing one CameraInfo, and returns the first back-facing
     * index, or FACING_NONE.
     */
    public static int getBackCameraId() {
        int result = FACING_NONE;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Same scan as getBackCameraId, matching front-facing cameras instead.
     */
    public static int getFrontCameraId() {
        int result = FACING_NONE;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = i;
                break;
            }
        }
        return result;
    }


    /**
     * Returns the largest supported picture size of the camera, in units of 10,000 pixels.
     */
    public synchronized static int getMaxPictureMegapixels(int cameraId) {
        if (cameraId == FACING_NONE) {
            return 0;
        }
        // Camera.open throws if another client holds the camera; on success the camera is released
        // on both branches below.
        Camera camera = Camera.open(cameraId);
        Camera.Parameters params = camera.getParameters();
        params.set("camera-id", 1);
        List<Camera.Size> supportedPictureSizes = params.getSupportedPictureSizes();
        int megapixel = 0;
        if (supportedPictureSizes != null) {
            int[] sizearray = new int[supportedPictureSizes.size()];
            for (int i = 0; i < supportedPictureSizes.size(); i++) {
                Camera.Size size = supportedPictureSizes.get(i);
                int h = size.height;
                int w = size.width;
                android.util.Log.d("zw==getSupportedPictureSizes", w + "====w===" + h + "===h===");
                // Stores each size's pixel area, e.g. 4000x3000 gives 12,000,000, which the
                // division by 10,000 below turns into 1200.
                sizearray[i] = h * w;
            }
            int max = getMax(sizearray);
            camera.release();
            megapixel = max / 10000;
        } else {
            camera.release();
        }
        return megapixel;
    }


    /**
     * Linear scan for the largest value; an empty array throws ArrayIndexOutOfBoundsException on
     * the first read.
     */
    public static int getMax(int[] sizearray) {
        int temp = sizearray[0];
        for (int i = 0; i < sizearray.length; i++) {
            if (temp < sizearray[i]) {
                temp = sizearray[i];
            }
        }
        return temp;
    }

    /**
     * 计算最佳的Size
     */
    public static Camera.Size getOptimalPictureSize(List<Camera.Size> pictureSize, int w, int h) {
        // For 1920x1080 the target is about 1.78, so 1280x720 passes the 0.1 ratio check below
        // while 1600x1200 (1.33) is skipped.
        double targetRatio = (double) w / h;
        Camera.Size optimaPictuerSize = null;
        List<Camera.Size> sizeList;
        double minHeightDiff = Double.MAX_VALUE;

        // A null list becomes empty, so neither loop runs and null is returned.
        if (pictureSize != null) {
            sizeList = pictureSize;
        } else {
            sizeList = new ArrayList<Camera.Size>();
        }
        for (Camera.Size size : sizeList) {
            double ratio = (double) size.width / size.height;

            if (Math.abs(ratio - targetRatio) > 0.1) continue;
            // Among sizes within the ratio tolerance, keeps the one whose height is nearest h.
            if (Math.abs(size.height - h) < minHeightDiff && pictureSize.contains(size)) {
                optimaPictuerSize = size;
                minHeightDiff = Math.abs(size.height - h);
            }
        }


        // When no size is within tolerance, falls back to the nearest height regardless of ratio.
        if (optimaPictuerSize == null) {
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizeList) {
                if (Math.abs(size.height - h) < minHeightDiff && pictureSize.contains(size)) {
                    optimaPictuerSize = size;
                    minHeightDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimaPictuerSize;
    }


    /**
     * Landscape reports widthPixels and portrait reports heightPixels, so the long side is
     * returned; any other orientation value gives 0.
     */
    public int getDisplayWidth(Context context) {
        int displayWidth = 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            displayWidth = dm.widthPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            displayWidth = dm.heightPixels;
        }
        return displayWidth;
    }

    /**
     * Mirror of getDisplayWidth, returning the short side, or 0 for other orientations.
     */
    public int getDisplayHeight(Context context) {
        int displayHeight = 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            displayHeight = dm.heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            displayHeight = dm.widthPixels;
        }
        return displayHeight;
    }
}
