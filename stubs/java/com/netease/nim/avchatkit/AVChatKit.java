// Stand-in for NetEase AVChatKit (video-call UI module on the NIM SDK): keeps the account only.
package com.netease.nim.avchatkit;

public class AVChatKit {
    private static String account;

    public static void setAccount(String value) {
        account = value;
    }
}
