// Stand-in for NIM's EnterChatRoomData (com.netease.nimlib.sdk.chatroom.model): who enters which chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class EnterChatRoomData {

    private final String roomId;
    private String avatar;
    private String nick;
    private Map<String, Object> extension;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
