// Stand-in for NIM AVChat's AVChatOnlineAckEvent (com.netease.nimlib.sdk.avchat.model): an answer given on another
// of the callee's devices.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public interface AVChatOnlineAckEvent {

    long getChatId();

    int getClientType();

    AVChatEventType getEvent();
}
