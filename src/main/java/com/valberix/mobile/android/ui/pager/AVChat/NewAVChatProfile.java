/*
 * Holds a process-wide chatting flag and opens the incoming-call activity once the main task has
 * finished launching. launchAVChat posts a task 200 ms ahead on the shared handler. If the main
 * task is still launching when the task runs, it calls launchAVChat again, so it retries every 200
 * ms until NewAVChatActivity.launchIncomingCall can run.
 */
package com.valberix.mobile.android.ui.pager.AVChat;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.Handlers;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class NewAVChatProfile {

    private final String TAG = "NewAVChatProfile";

    /**
     * The holder class is initialised on the first getInstance call, and Java class initialisation
     * ensures only one instance is created.
     */
    private static class SingletonHolder {
        public static final NewAVChatProfile INSTANCE = new NewAVChatProfile();
    }

    public static NewAVChatProfile getInstance() {
        return NewAVChatProfile.SingletonHolder.INSTANCE;
    }

    /**
     * A plain field with no synchronisation; IncomingCallObserver sets it to true before calling
     * launchAVChat.
     */
    private boolean chating = false;

    public boolean isChating() {
        return chating;
    }
    public void setChating(boolean chating) {
        this.chating = chating;
    }

    public void launchAVChat(final AVChatData data,final String fromUserName,final String fromUserId,final int source) {
        Runnable runnable = new Runnable() {

            public void run() {
                if (!AVChatKit.isMainTaskLaunching()) {
                    NewAVChatActivity.launchIncomingCall(AVChatKit.getContext(), data, fromUserName, fromUserId, source);
                } else {
                    launchAVChat(data, fromUserName, fromUserId, source);
                }
            }
        };
        Handlers.sharedHandler(AVChatKit.getContext()).postDelayed(runnable, 200);
    }
}
