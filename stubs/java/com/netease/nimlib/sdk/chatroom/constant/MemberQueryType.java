// Stand-in for NIM's MemberQueryType (com.netease.nimlib.sdk.chatroom.constant): which chat-room members to fetch.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType { NORMAL, ONLINE_NORMAL, GUEST }
