// Stand-in for NIM's EnterChatRoomData (com.netease.nimlib.sdk.chatroom.model): who enters which chat room (the
// stand-in service lets nobody in, so nothing is kept).
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class EnterChatRoomData {

    public EnterChatRoomData(String roomId) {
    }

    public void setAvatar(String avatar) {
    }

    public void setNick(String nick) {
    }

    public void setExtension(Map<String, Object> extension) {
    }
}
