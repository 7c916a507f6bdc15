/*
 * Drives a runtime-permission flow for one activity. needsRequest checks and stores the permission
 * list, requestPermissions asks the system for that list under REQUEST_CODE, allGranted inspects
 * the grant results, and showDeniedDialog offers a way to app settings. needsRequest must run
 * first, since it is what stores the list that requestPermissions sends.
 */
package com.valberix.mobile.android.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class PermissionRequester {
    /**
     * The activity's permission-result callback can compare against this code to pick out this
     * request.
     */
    public static final int REQUEST_CODE = 200;
    private Activity activity;
    private String[] permissions;
    private PermissionDialog dialog;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
        dialog = new PermissionDialog(activity);
    }

    public boolean needsRequest(String[] permissions) {
        // Stores the list even when nothing is denied.
        this.permissions = permissions;
        PermissionChecker checker = new PermissionChecker(activity);
        return checker.anyDenied(permissions);
    }

    /**
     * Any denied entry gives false; an empty array gives true.
     */
    public boolean allGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void setDialogMessage(String message) {
        dialog.setMessage(message);
    }

    public void setDialogTitle(String title) {
        dialog.setTitle(title);
    }

    public void showDeniedDialog() {
        // Rebuilds the dialog each time, so the latest title and message are used.
        dialog.buildDialog();
        dialog.showDialog();
    }
}
