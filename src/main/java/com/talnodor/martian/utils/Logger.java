package com.talnodor.martian.utils;

import android.util.Log;
import android.widget.Toast;

import com.talnodor.martian.app.MartianApp;

/**
 * The one logger of the app: {@link #e} also tells the user the message, {@link #log} and
 * {@link #logException} only write the log.
 */
public class Logger {
    private static final String TAG = "martian";

    public static void e(String message) {
        // String.valueOf logs a null message as "null".
        Log.e(TAG, String.valueOf(message));
        // Toast needs a thread with a looper, so call e from the main thread.
        Toast.makeText(MartianApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
