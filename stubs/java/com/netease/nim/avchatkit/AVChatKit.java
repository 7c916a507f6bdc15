// Stand-in for NetEase's AVChatKit UI module (com.netease.nim.avchatkit.AVChatKit): the real module keeps the context
// and IM account its call screens use, set by its init; nothing here sets a context, so there is none.
package com.netease.nim.avchatkit;

import android.content.Context;

public class AVChatKit {

    public static Context getContext() {
        return null;
    }

    public static void setAccount(String account) {
    }

    public static boolean isMainTaskLaunching() {
        return false;
    }
}
