// Stand-in for NIM's ChatRoomMessage (com.netease.nimlib.sdk.chatroom.model): a chat-room message; the ones the app
// builds carry their room, type and text; the sender's fields come only with messages of others (so never here).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessage {

    private final String roomId;
    private final MsgTypeEnum msgType;
    private final String content;

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String content) {
        this.roomId = roomId;
        this.msgType = msgType;
        this.content = content;
    }

    /** The room the message is for (read by the stand-in service). */
    public String getRoomId() {
        return roomId;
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
