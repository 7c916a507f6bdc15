// Stand-in for NIM AVChat's AVChatParameters (com.netease.nimlib.sdk.avchat.model): engine settings.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {

    public static final String KEY_VIDEO_FRAME_FILTER = "video_frame_filter";
}
