// Stand-in for NIM AVChat's AVChatControlEvent (com.netease.nimlib.sdk.avchat.model): a control command of the peer.
package com.netease.nimlib.sdk.avchat.model;

public interface AVChatControlEvent {
}
