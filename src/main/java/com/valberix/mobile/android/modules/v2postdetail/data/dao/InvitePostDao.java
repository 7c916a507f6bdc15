package com.valberix.mobile.android.modules.v2postdetail.data.dao;

import android.content.Context;

import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * The recruiter's open posts to invite a job seeker (userId) to, and the invitation itself.
 */
public class InvitePostDao {

	public InvitePostDao(Context context) {
	}

	/** {postId, postName}; null when the server cannot be reached. */
	public List<Map<String, Object>> queryPosts(String userId) {
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/post/listInvitePost.do", ModuleData.params().add("talUserId", userId)));
	}

	/** {success, msg} */
	public Map<String, Object> invite(String postId, String userId) {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/invitePost.do", ModuleData.params().add("postId", postId).add("userId", userId)));
	}
}
