/*
 * Logging helper for the request library. Each call writes under one tag and adds the caller's
 * source location in front of the message. Logging happens only while enabled is true.
 */
package net.norrevo.log;

import android.util.Log;

/**
 * rxretrofit 的日志工具
 */
public class RxLog {
    private static final String TAG = "rxretrofit";
    /**
     * This is a static field, so it defaults to false. All six log methods check it first, so no
     * message or stack trace is built while it is off.
     */
    public static boolean enabled;//是否显示日志

    private static String buildLogMessage(String message) {
        // In the stack, index 0 is this method and 1 is the public log method. Index 2 is the code
        // that called RxLog. The index is right only when this method is called directly from one
        // of those log methods.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        StringBuilder stringBuilder = new StringBuilder().append("### ").append(caller.toString());
        // The message follows the caller's location with no separator.
        stringBuilder.append(message);
        return stringBuilder.toString();
    }

    public static void debugObject(Object object) {
        if (enabled) {
            // String.valueOf turns a null object into "null", so no exception is thrown.
            Log.d(TAG, buildLogMessage(String.valueOf(object)));
        }
    }

    public static void debug(String str) {
        if (enabled) {
            Log.d(TAG, buildLogMessage(str));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, buildLogMessage(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, buildLogMessage(msg));
        }
    }

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(TAG, buildLogMessage(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(TAG, buildLogMessage(msg));
        }
    }

}
