package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * Window style and the app update check. The code names no service that publishes app versions,
 * so no newer version is ever known: the checks report none (true, see checkNewVersion) and the
 * update goes ahead only when asked for.
 */
public class ActivityWindowUtil {

    /** translucent: the status bar lies over the content. */
    public static void setWindowStyle(Activity activity, boolean translucent) {
        if (translucent) {
            // Adding or clearing the flag lets the same window switch either way.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Whether the installed version is the newest known: its callers (the settings' update row)
     * mark a new version when it answers false.
     */
    public static boolean checkNewVersion(Context context) {
        return checkNewVersion(context, true);
    }

    public static boolean checkNewVersion(Context context, boolean quiet) {
        // Always true, so no newer version is ever reported.
        return true;
    }

    /** A quiet check on screen start: offers nothing while no newer version is known. */
    public static void detectVersion(Activity activity, boolean quiet) {
        // The result is dropped, so the call shows nothing either way.
        checkNewVersion(activity, quiet);
    }

    /** Asked for by the user: goes ahead with the update. */
    public static void checkUpdate(Context context, ActionCallback callback, boolean quiet) {
        if (callback != null) {
            // Every call reports success with a null result, whether quiet or not.
            callback.actCallback(true, null);
        }
    }
}
