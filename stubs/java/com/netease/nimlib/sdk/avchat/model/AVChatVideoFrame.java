// Stand-in for NIM AVChat's AVChatVideoFrame (com.netease.nimlib.sdk.avchat.model): a captured video frame.
package com.netease.nimlib.sdk.avchat.model;

public interface AVChatVideoFrame {
}
