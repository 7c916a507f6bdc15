// Stand-in for NIM AVChat's AVChatCameraCapturer (com.netease.nimlib.sdk.avchat.model): the call's camera; there is
// no camera here, so switching does nothing.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {

    public int switchCamera() {
        return 0;
    }
}
