// Stand-in for NIM AVChat's AVChatManager (com.netease.nimlib.sdk.avchat): the audio/video call engine, on an IM
// server where nobody else is online. A call placed is accepted (its data: a new chat id, the callee, the type and the
// caller's extra) and rings unanswered until the app hangs it up; no callee answer, hang-up or other call event ever
// comes, and no incoming call arrives, so answering fails with 404, as do hang-ups and commands for a call that is not
// going on. There is no camera or renderer: preview and video show nothing. Answers come on the main thread.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

public class AVChatManager {

    private static final int NOT_FOUND = 404;
    private static final AVChatManager INSTANCE = new AVChatManager();
    /** The id of the call going on (0: none), and the last id given. */
    private long currentChatId, lastChatId;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    private static <T> void answer(final AVChatCallback<T> callback, final boolean ok, final T value) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) callback.onSuccess(value);
            else callback.onFailed(NOT_FOUND);
        });
    }

    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        currentChatId = ++lastChatId;
        answer(callback, true, new Call(currentChatId, account, option == null ? null : option.extendMessage, type));
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        answer(callback, false, null);
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        boolean going = chatId != 0 && chatId == currentChatId;
        if (going) currentChatId = 0;
        answer(callback, going, null);
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        answer(callback, chatId != 0 && chatId == currentChatId, null);
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void setParameter(String key, Object value) {
    }

    public void setParameters(AVChatParameters parameters) {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    public void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    /**
     * muteLocalAudio is ignored here, so this stays false even after muteLocalAudio(true), unlike
     * the real engine, which reports the mute state.
     */
    public boolean isLocalAudioMuted() {
        return false;
    }

    /**
     * Likewise stays false after muteLocalVideo(true).
     */
    public boolean isLocalVideoMuted() {
        return false;
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void observeAVChatState(SimpleAVChatStateObserver observer, boolean register) {
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
    }

    /** A call placed by this client. */
    private static class Call implements AVChatData {
        private final long chatId;
        private final String account;
        private final String extra;
        private final AVChatType type;

        Call(long chatId, String account, String extra, AVChatType type) {
            this.chatId = chatId;
            this.account = account;
            this.extra = extra;
            this.type = type;
        }

        public long getChatId() {
            return chatId;
        }

        public String getAccount() {
            return account;
        }

        public String getExtra() {
            return extra;
        }

        public AVChatType getChatType() {
            return type;
        }
    }
}
