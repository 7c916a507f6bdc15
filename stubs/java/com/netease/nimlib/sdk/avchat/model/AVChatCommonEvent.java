// Stand-in for NIM AVChat's AVChatCommonEvent (com.netease.nimlib.sdk.avchat.model): a hang-up notice.
package com.netease.nimlib.sdk.avchat.model;

public interface AVChatCommonEvent {
}
