// Stand-in for NIM AVChat's AVChatVideoCapturerFactory (com.netease.nimlib.sdk.avchat.model).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoCapturerFactory {

    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}
