/*
 * Lazily created singleton that converts between dp and pixels using the display density. It also
 * reports the screen's pixel size with width and height swapped according to the orientation
 * value.
 */
package com.valberix.mobile.android.utils.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕辅助类
 */
public class DisplayUtil {
    private Context context;
    private static DisplayUtil instance = null;

    public static DisplayUtil getInstance(Context context) {
        // Double-checked locking creates the instance once; the context from the first call is
        // kept, and contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (DisplayUtil.class) {
                if (instance == null)
                    instance = new DisplayUtil(context);
            }
        }
        return instance;
    }

    private DisplayUtil(Context context) {
        this.context = context;
    }

    public int dpToPx(float dpValue) {
        float density = this.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 2.0
        // and 10.25 dp give 20.5 + 0.5 = 21.
        return (int) (0.5F + density * dpValue);
    }

    public int getOrientedHeight() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenOrientation = this.context.getResources().getConfiguration().orientation;
        // An orientation value of 2 returns heightPixels and 1 returns widthPixels; any other
        // value yields 0.
        if (screenOrientation == 2)
            return displayMetrics.heightPixels;
        if (screenOrientation == 1) {
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    public int getOrientedWidth() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenOrientation = this.context.getResources().getConfiguration().orientation;
        // Mirror of getOrientedHeight: 2 gives widthPixels, 1 gives heightPixels, and any other
        // value gives 0.
        if (screenOrientation == 2)
            return displayMetrics.widthPixels;
        if (screenOrientation == 1) {
            return displayMetrics.heightPixels;
        }
        return 0;
    }

    public int pxToDp(float pxValue) {
        float density = this.context.getResources().getDisplayMetrics().density;
        // Uses the same half-up rounding as dpToPx: 45 px at density 3.0 gives 15 + 0.5, truncated
        // to 15.
        return (int) (0.5F + pxValue / density);
    }
}
