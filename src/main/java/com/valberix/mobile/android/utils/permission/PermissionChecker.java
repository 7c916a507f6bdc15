/*
 * Reports whether any of a set of runtime permissions is currently denied to the app, checking
 * each one through ContextCompat.
 */
package com.valberix.mobile.android.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    private final Context appContext;

    public PermissionChecker(Context context) {
        // Keeps the application context, so the checker does not hold on to the caller's activity.
        appContext = context.getApplicationContext();
    }

    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops at the first denied permission; calling it with no arguments returns false.
     */
    public boolean anyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }
}
