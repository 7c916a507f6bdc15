/*
 * Each method asks NetworkUtils for a connection and, when there is none, shows the same short
 * toast and does nothing more. checkNetwork then runs the callback at once with (true, null).
 * checkDownloadNetwork does so on Wi-Fi, but on any other connection it waits for the
 * MobileNetworkDialog answer. A missing network or a refusal never reaches the callback.
 */
package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NetworkUtils;

/**
 * Checks the connection before network work: without one the user is told and nothing runs.
 */
public class NetworkDetector {

    private static final String NO_NETWORK = "网络不可用，请检查网络设置";

    public static void detectNetwork(Activity activity) {
        // This only warns; the caller carries on either way.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.show(activity, NO_NETWORK, Toast.LENGTH_SHORT);
        }
    }

    public static void checkNetwork(Context context, ActionCallback callback) {
        if (NetworkUtils.isNetworkConnected(context)) {
            // The callback runs on the caller's thread before this returns.
            callback.actCallback(true, null);
        } else {
            ToastUtils.show(context, NO_NETWORK, Toast.LENGTH_SHORT);
        }
    }

    /** On mobile data the user confirms first, as a download costs data there. */
    public static void checkDownloadNetwork(Context context, final ActionCallback callback) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.show(context, NO_NETWORK, Toast.LENGTH_SHORT);
        } else if (NetworkUtils.isWifiConnected(context)) {
            callback.actCallback(true, null);
        } else {
            new MobileNetworkDialog(context).showDialog(new MobileNetworkDialog.DialogStateListener() {
                @Override
                public void onConfirmResult(boolean isPositive) {
                    // A negative answer ends silently, so the caller gets no callback at all.
                    if (isPositive) {
                        callback.actCallback(true, null);
                    }
                }
            });
        }
    }
}
