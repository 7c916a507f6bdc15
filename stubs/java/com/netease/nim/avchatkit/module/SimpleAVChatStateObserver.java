// Stand-in for AVChatKit's SimpleAVChatStateObserver (com.netease.nim.avchatkit.module): call-state callbacks with
// empty defaults (the stand-in engine raises none).
package com.netease.nim.avchatkit.module;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

public class SimpleAVChatStateObserver {

    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
    }

    public void onLowStorageSpaceWarning(long availableSize) {
    }

    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return true;
    }

    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return true;
    }

    public void onAudioRecordingCompletion(String filePath) {
    }

    public void onAVRecordingCompletion(String account, String filePath) {
    }

    public void onCallEstablished() {
    }

    public void onUserJoined(String account) {
    }

    public void onUserLeave(String account, int event) {
    }
}
