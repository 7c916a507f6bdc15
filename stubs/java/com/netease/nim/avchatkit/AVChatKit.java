// Stand-in for NetEase's AVChatKit UI module (com.netease.nim.avchatkit.AVChatKit): holds the application context
// and the IM account the call screens use.
package com.netease.nim.avchatkit;

import android.content.Context;

public class AVChatKit {

    private static Context context;
    private static String account;

    /** Set by the application when it starts, as the real module's init does. */
    public static void setContext(Context context) {
        AVChatKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static boolean isMainTaskLaunching() {
        return false;
    }
}
