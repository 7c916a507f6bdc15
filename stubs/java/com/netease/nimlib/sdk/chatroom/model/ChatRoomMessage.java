// Stand-in for NIM's ChatRoomMessage (com.netease.nimlib.sdk.chatroom.model): a chat-room message; the ones the app
// builds carry their type and text, the sender's fields come only from the server (so never here).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessage {

    private final MsgTypeEnum msgType;
    private final String content;

    public ChatRoomMessage(MsgTypeEnum msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return null;
    }

    public Object getAttachment() {
        return null;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return null;
    }
}
