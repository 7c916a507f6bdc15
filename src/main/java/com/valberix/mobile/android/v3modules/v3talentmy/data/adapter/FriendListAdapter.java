/*
 * Builds the IM contacts list on the first page only. It starts with a fixed "我的群组" entry, then
 * adds one label per friend, preferring a non-empty alias from FriendDataCache over the account.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.data.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.NimUIKit;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM contacts: the first row opens the teams, the others are the friends (alias or account).
 */
public class FriendListAdapter extends DataAdapter {

	public FriendListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Object> rows = new ArrayList<Object>();
		// Any later page returns an empty list, which ends paging.
		if (pageIndex == 1) {
			rows.add("我的群组");
			for (UserInfoProvider.UserInfo user : NimUIKit.getContactProvider().getUserInfoOfMyFriends()) {
				Friend friend = FriendDataCache.getInstance().getFriendByAccount(user.getAccount());
				// Example: an empty alias, or no cached friend for the account, shows the account
				// itself.
				rows.add(friend != null && friend.getAlias() != null && friend.getAlias().length() > 0 ? friend.getAlias() : user.getAccount());
			}
		}
		return rows;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are plain strings, so the subtitle is empty.
		return ListRows.row(convertView, parent, String.valueOf(getItem(position)), "");
	}
}
