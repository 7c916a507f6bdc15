// Stand-in for NIM's FriendService (com.netease.nimlib.sdk.friend): friend requests, answered by NIMClient's stand-in.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.Map;

public interface FriendService {

    InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields);

    InvocationFuture<Void> deleteFriend(String account);
}
