// Stand-in for NIM's EnterChatRoomResultData (com.netease.nimlib.sdk.chatroom.model): the server's answer on entering.
package com.netease.nimlib.sdk.chatroom.model;

public interface EnterChatRoomResultData {

    ChatRoomInfo getRoomInfo();

    ChatRoomMember getMember();

    String getAccount();
}
