package com.valberix.mobile.android.modules.v2postdetail.data.dao;

import android.content.Context;

import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * The open posts of a cast's company, named by its host (userId).
 */
public class InvitePostDao {

	/**
	 * The context is not used.
	 */
	public InvitePostDao(Context context) {
	}

	/** {postId, postName, entpId}; null when the server cannot be reached. */
	public List<Map<String, Object>> queryPosts(String userId) {
		// The raw cast passes the rows on as maps without copying them, so each row must be a Map.
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/post/listInvitePost.do", ModuleData.params().add("userId", userId)));
	}
}
