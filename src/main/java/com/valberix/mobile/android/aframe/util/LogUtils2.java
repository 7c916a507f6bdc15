package com.valberix.mobile.android.aframe.util;

import android.util.Log;

public class LogUtils2 {
    private static final String TAG = "aframe";

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
