package com.valberix.mobile.android.v3modules.v3talentmy.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;

/**
 * Opens the IM chats of NIM UIKit: one with a friend, or a team's.
 */
public class SessionHelper {

	public static void startChat(Context context, String account, String title) {
		NimUIKit.startP2PSession(context, account);
	}

	/**
	 * teamId is the IM team id, as Team.getId gives it in TeamListActivity.
	 */
	public static void startTeamSession(Context context, String teamId, Object anchor) {
		NimUIKit.startTeamSession(context, teamId);
	}
}
