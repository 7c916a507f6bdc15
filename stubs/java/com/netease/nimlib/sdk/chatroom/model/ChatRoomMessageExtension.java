// Stand-in for NIM's ChatRoomMessageExtension (com.netease.nimlib.sdk.chatroom.model): the sender's extension fields.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public interface ChatRoomMessageExtension {

    Map<String, Object> getSenderExtension();
}
