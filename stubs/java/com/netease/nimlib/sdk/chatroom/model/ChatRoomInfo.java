// Stand-in for NIM's ChatRoomInfo (com.netease.nimlib.sdk.chatroom.model): a chat room's details from the server.
package com.netease.nimlib.sdk.chatroom.model;

public interface ChatRoomInfo {

    String getAnnouncement();

    int getOnlineUserCount();

    String getCreator();
}
