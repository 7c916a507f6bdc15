// Stand-in for NIM's FriendFieldEnum (com.netease.nimlib.sdk.friend.constant): a friend field that can be changed.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum { ALIAS }
