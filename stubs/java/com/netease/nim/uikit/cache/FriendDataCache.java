// Stand-in for NIM UIKit's FriendDataCache (com.netease.nim.uikit.cache): the cached friends (none here).
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.friend.model.Friend;

public class FriendDataCache {

    private static final FriendDataCache INSTANCE = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public Friend getFriendByAccount(String account) {
        return null;
    }
}
