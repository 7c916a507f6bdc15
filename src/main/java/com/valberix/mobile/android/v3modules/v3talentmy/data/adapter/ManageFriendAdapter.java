/*
 * Picks one friend from the NIM contact list by index and returns that friend's account in a
 * one-entry map.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM friend at a position of the friend list: {account}, or nothing when there is none there.
 */
public class ManageFriendAdapter extends PlaneDataAdapter {

	/**
	 * Zero-based index into getUserInfoOfMyFriends. The list is read afresh on each load, so a
	 * change in it can shift which friend this index names.
	 */
	private final int position;

	public ManageFriendAdapter(Fragment fragment, int position) {
		super(fragment);
		this.position = position;
	}

	@Override
	protected Object loadItem() {
		List<UserInfoProvider.UserInfo> friends = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
		// Example: with 3 friends, an index of 3 or -1 gives null.
		if (position < 0 || position >= friends.size()) {
			return null;
		}
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("account", friends.get(position).getAccount());
		return item;
	}
}
