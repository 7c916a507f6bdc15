// Stand-in for NIM's Friend (com.netease.nimlib.sdk.friend.model): a friend relation.
package com.netease.nimlib.sdk.friend.model;

public interface Friend {

    String getAlias();
}
