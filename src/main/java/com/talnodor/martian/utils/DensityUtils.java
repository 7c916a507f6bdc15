/*
 * Converts between px, dp and sp with the display metrics. dp conversions use density; sp
 * conversions use scaledDensity, which also folds in the user's font size. Each result adds 0.5
 * before truncating to round to the nearest int, e.g. 10dp at density 2.75 gives 27.5 + 0.5 and so
 * 28. The dpToPx overload without a context reads metrics from the MartianApp instance.
 */
package com.talnodor.martian.utils;

import android.content.Context;

import com.talnodor.martian.app.MartianApp;

/*
 * 分辨率工具类
 */
public class DensityUtils {

    public static int dpToPx(float dpValue) {
        final float scale = MartianApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public static int dpToPx(Context context, float dp) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }



    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Truncation goes toward zero, so with negative inputs the +0.5 does not round to nearest:
        // -3.7 becomes -3.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    //输出分辨率
    public void logConversions(Context context) {
        // Logs px values 1 to 99 with their sp and dp equivalents, for inspecting a device's
        // scaling.
        for (int i = 1; i < 100; i++) {
            float value = i;
            String outPut = "px=" + i + "\t,sp=" + pxToSp(context, value) + "\t,dp=" + pxToDp(context, value);
            Logger.log("px" + outPut);
        }
    }

}
