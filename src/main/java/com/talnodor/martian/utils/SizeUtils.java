package com.talnodor.martian.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.talnodor.martian.app.MartianApp;

/**
 * Screen sizes in pixels.
 */
public class SizeUtils {

    public static int getScreenWidth() {
        // These metrics may leave out the system bars; getFullScreenHeight counts them.
        return MartianApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MartianApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the whole display, system bars included.
     */
    public static int getFullScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) MartianApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Scales a size drawn for a screen designWidth wide to this screen's width.
     */
    public static int scaleSize(int size, int designWidth) {
        // Multiplies before dividing to keep integer precision: 30 at design width 750 on a 1080
        // screen gives 43. A designWidth of 0 throws.
        return size * getScreenWidth() / designWidth;
    }
}
