package com.valberix.mobile.android.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

public class FullScreenUtils {
    private static final String TAG = "FullScreenUtils";

    public static void toggleImmersiveMode(Activity activity) {
        int newVis = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Immersive is treated as enabled when the IMMERSIVE bit is already set in the current
        // flags.
        boolean isImmersiveModeEnabled = ((newVis | View.SYSTEM_UI_FLAG_IMMERSIVE) == newVis);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // XOR toggles each flag, so calling this twice restores the original state. This holds
            // only if the three flags start out in step with each other.
            newVis ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newVis ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Immersive mode: toggled together with the two flags above.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newVis ^= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(newVis);
    }
}
