package com.valberix.mobile.android.modules.v2postdetail.data.dao;

import android.content.Context;

import com.valberix.mobile.android.modules.ModuleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请人才时可选的本企业职位
 */
public class InvitePostDao {

	public InvitePostDao(Context context) {
	}

	/**
	 * 本企业的职位(postId、postName)，供邀请人才 userId；取不到时为 null
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> queryPosts(String userId) {
		List<Object> rows = ModuleData.rows(ModuleData.post("/mobile/mod106/post/listMyPost.do",
				ModuleData.params().add("pageSize", 100)));
		if (rows == null) {
			return null;
		}
		List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
		for (Object row : rows) {
			posts.add((Map<String, Object>) row);
		}
		return posts;
	}
}
