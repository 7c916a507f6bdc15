// Stand-in for AVChatKit's AVChatProfile (com.netease.nim.avchatkit): whether a one-to-one call is going on.
package com.netease.nim.avchatkit;

public class AVChatProfile {

    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private boolean avChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return avChatting;
    }

    public void setAVChatting(boolean chatting) {
        avChatting = chatting;
    }
}
