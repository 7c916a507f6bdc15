package com.valberix.mobile.android.modules.v2postdetail.data.dao;

import android.content.Context;

import com.valberix.mobile.android.v3modules.v3common.bpo.LegacyAnswer;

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
		return LegacyAnswer.list("/mobile/mod200/post/listInvitePost.do", LegacyAnswer.params().add("talUserId", userId));
	}

	/** {success, msg} */
	public Map<String, Object> invite(String postId, String userId) {
		return LegacyAnswer.post("/mobile/mod200/webcast/invitePost.do", LegacyAnswer.params().add("postId", postId).add("userId", userId));
	}
}
