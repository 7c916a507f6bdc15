package com.valberix.mobile.android.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colour of the status bar's icons and text: dark on a light page, light on a dark one.
 */
public class StatusBarUtils {

    /** dark: dark icons and text, for a light status bar. */
    public static void setLightMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from Android 6 (M). Earlier versions and a null
        // activity are left alone.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
