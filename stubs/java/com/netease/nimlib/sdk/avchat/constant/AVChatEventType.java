// Stand-in for NIM AVChat's AVChatEventType (com.netease.nimlib.sdk.avchat.constant): how the callee answered.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType { CALLEE_ACK_AGREE, CALLEE_ACK_REJECT, CALLEE_ACK_BUSY, CALLEE_ONLINE_CLIENT_ACK_AGREE }
