// Stand-in for AVChatKit's AVChatTimeoutObserver (com.netease.nim.avchatkit.module): unanswered-call timeouts; here a
// call rings until the app hangs it up, so it never fires.
package com.netease.nim.avchatkit.module;

import com.netease.nimlib.sdk.Observer;

public class AVChatTimeoutObserver {

    private static final AVChatTimeoutObserver INSTANCE = new AVChatTimeoutObserver();

    public static AVChatTimeoutObserver getInstance() {
        return INSTANCE;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean isIncoming) {
    }
}
