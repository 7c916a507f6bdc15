// Stand-in for NIM AVChat's AVChatData (com.netease.nimlib.sdk.avchat.model): an incoming or outgoing call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public interface AVChatData extends Serializable {

    long getChatId();

    String getAccount();

    String getExtra();

    AVChatType getChatType();
}
