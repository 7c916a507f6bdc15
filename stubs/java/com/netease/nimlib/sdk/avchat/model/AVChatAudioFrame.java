// Stand-in for NIM AVChat's AVChatAudioFrame (com.netease.nimlib.sdk.avchat.model): a captured audio frame.
package com.netease.nimlib.sdk.avchat.model;

public interface AVChatAudioFrame {
}
