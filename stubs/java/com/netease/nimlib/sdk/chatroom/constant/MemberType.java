// Stand-in for NIM's MemberType (com.netease.nimlib.sdk.chatroom.constant): a chat-room member's role.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType { ADMIN, CREATOR, GUEST }
