/*
 * Saves the accounts of a given friend list as a string set in private preferences, replacing the
 * set saved before.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.data.cache;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the accounts of the user's IM friends in the preferences ("nim_friends").
 */
public class FriendInfoCacher {

	private final Context context;

	public FriendInfoCacher(Context context) {
		this.context = context;
	}

	public void cacheFriends(List<UserInfoProvider.UserInfo> friends) {
		// Keeps first-seen order and drops duplicate accounts.
		Set<String> accounts = new LinkedHashSet<String>();
		for (UserInfoProvider.UserInfo friend : friends) {
			accounts.add(friend.getAccount());
		}
		// apply returns at once and writes to disk in the background.
		context.getSharedPreferences("nim_friends", Context.MODE_PRIVATE).edit().putStringSet("accounts", accounts).apply();
	}
}
