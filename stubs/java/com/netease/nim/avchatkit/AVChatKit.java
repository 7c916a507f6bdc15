// Stand-in for NetEase's AVChatKit UI module (com.netease.nim.avchatkit.AVChatKit): the real module keeps the context
// and IM account its call screens use; the app gives it its context at start.
package com.netease.nim.avchatkit;

import android.content.Context;

public class AVChatKit {

    private static Context context;

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
    }

    public static boolean isMainTaskLaunching() {
        return false;
    }
}
