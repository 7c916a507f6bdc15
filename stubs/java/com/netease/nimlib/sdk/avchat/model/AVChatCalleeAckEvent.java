// Stand-in for NIM AVChat's AVChatCalleeAckEvent (com.netease.nimlib.sdk.avchat.model): the callee's answer.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public interface AVChatCalleeAckEvent {

    AVChatEventType getEvent();

    long getChatId();
}
