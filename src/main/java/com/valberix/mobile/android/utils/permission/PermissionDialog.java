/*
 * Builds and shows an alert about missing permissions. It has an exit button that only closes it
 * and a settings button that opens this app's system details page. Title and message fall back to
 * string resources when unset or empty. buildDialog must run before showDialog, and it reads title
 * and message when it runs, so setters called afterwards take effect only on the next build.
 */
package com.valberix.mobile.android.utils.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.valberix.mobile.android.R;

public class PermissionDialog {


    private static final String PACKAGE_PREFIX = "package:";
    private String title;
    private String message;
    private Activity activity;
    /**
     * Null until buildDialog runs.
     */
    private AlertDialog.Builder dialogBuilder;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    private String getMessageOrDefault() {
        // TextUtils.isEmpty is true for both null and empty strings, so either one gives the
        // default text.
        if (TextUtils.isEmpty(message)) {
            return activity.getString(R.string.check_info_message);
        } else {
            return message;
        }
    }

    private String getTitleOrDefault() {
        if (TextUtils.isEmpty(title)) {
            return activity.getString(R.string.check_info_title);
        } else {
            return title;
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Prefixing the app's package name with package: forms the URI that picks which app's
        // details page the settings screen opens.
        intent.setData(Uri.parse(PACKAGE_PREFIX + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public void buildDialog() {
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(getTitleOrDefault());
        dialogBuilder.setMessage(getMessageOrDefault());
        // The exit handler is empty; the button still closes the dialog because AlertDialog
        // buttons dismiss it after their listener runs.
        dialogBuilder.setNegativeButton(activity.getString(R.string.check_info_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // do nothing
            }
        });

        dialogBuilder.setPositiveButton(activity.getString(R.string.check_info_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings();
            }
        });
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showDialog() {
        // Each call creates and shows a new dialog from the same builder.
        dialogBuilder.show();
    }
}
