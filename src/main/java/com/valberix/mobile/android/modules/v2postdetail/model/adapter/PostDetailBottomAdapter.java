/*
 * Backs the post detail bottom bar. Each action sends the postId page parameter, read fresh on
 * every call, to deliver a résumé, collect the post or fetch share data. The share data is
 * reshaped into a flat map.
 */
package com.valberix.mobile.android.modules.v2postdetail.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.Map;

/**
 * 职位详情底部栏：投递简历、收藏职位、分享职位(页面参数 postId)
 */
public class PostDetailBottomAdapter extends PlaneDataAdapter {

	public PostDetailBottomAdapter(Fragment fragment) {
		super(fragment);
	}

	private String getPostId() {
		return ModuleData.param(fragment, "postId");
	}

	@Override
	protected Object loadItem() {
		// The bar needs no server data, so its item is just an empty map.
		return new HashMap<String, Object>();
	}

	/**
	 * 投递简历：success、msg
	 */
	public Map<String, Object> deliverResume() {
		// A single id is sent under the plural key postIds.
		return ModuleData.post("/mobile/mod105/recruit/deliverResume.do", ModuleData.params().add("postIds", getPostId()));
	}

	/**
	 * 收藏职位：success、msg
	 */
	public Map<String, Object> collectPost() {
		return ModuleData.post("/mobile/mod105/post/collectPost.do", ModuleData.params().add("postId", getPostId()));
	}

	/**
	 * 分享职位：success、url、title、summary、pic，失败时 msg
	 */
	public Map<String, Object> loadShareInfo() {
		Map<String, Object> answer = ModuleData.post("/mobile/mod200/share/sharePost.do",
				ModuleData.params().add("postId", getPostId()).add("type", "post"));
		Map<String, Object> post = ModuleData.record(answer);
		// When the answer has no record, it is returned as is, so a failure answer passes straight
		// through.
		if (post == null) {
			return answer;
		}
		// A fresh map renames the fields: postName becomes title, postDes becomes summary and
		// entpLogo becomes pic.
		Map<String, Object> share = new HashMap<String, Object>();
		share.put("success", true);
		share.put("url", post.get("url"));
		share.put("title", post.get("postName"));
		share.put("summary", post.get("postDes"));
		share.put("pic", post.get("entpLogo"));
		return share;
	}
}
