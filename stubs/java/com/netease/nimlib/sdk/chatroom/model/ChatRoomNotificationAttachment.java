// Stand-in for NIM's ChatRoomNotificationAttachment (com.netease.nimlib.sdk.chatroom.model): what a chat-room
// notification is about.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

public interface ChatRoomNotificationAttachment {

    NotificationType getType();

    List<String> getTargets();

    String getOperator();
}
