/*
 * Loads one post's detail record and binds five of its fields into the fragment's view. A separate
 * request builds share data for the same post. Both requests read the id through getPostId, so the
 * post shown and the post shared are the same one.
 */
package com.valberix.mobile.android.modules.hr.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.Map;

/**
 * 职位详情(postId 取自页面参数)：职位名称、企业、薪资、工作地点与描述；以及分享数据
 */
public class PostDetailDataAdapter extends PlaneDataAdapter {

	public PostDetailDataAdapter(Fragment fragment) {
		super(fragment);
	}

	/**
	 * PostDetailAdapter also uses this id when it delivers a resume.
	 */
	protected String getPostId() {
		return ModuleData.param(fragment, "postId");
	}

	@Override
	protected Object loadItem() {
		return ModuleData.record(ModuleData.post("/mobile/mod105/post/postDetail.do",
				ModuleData.params().add("postId", getPostId())));
	}

	@Override
	protected void bindView(Object item) {
		// The item is expected to be the Map that loadItem returns; any other type would fail this
		// cast.
		Map<?, ?> map = (Map<?, ?>) item;
		View view = fragment.getView();
		ModuleData.text(view, R.id.tv_post_name, map.get("postName"));
		ModuleData.text(view, R.id.tv_entp_name, map.get("entpName"));
		ModuleData.text(view, R.id.tv_post_salary, map.get("fmtPostSalary"));
		ModuleData.text(view, R.id.tv_post_workplace, map.get("postWorkplace"));
		ModuleData.text(view, R.id.tv_post_desc, map.get("postDes"));
	}

	/**
	 * 分享职位：success、url、title、description、pic，失败时 msg
	 */
	public Map<String, Object> getShareData() {
		Map<String, Object> answer = ModuleData.post("/mobile/mod200/share/sharePost.do",
				ModuleData.params().add("postId", getPostId()).add("type", "post"));
		Map<String, Object> post = ModuleData.record(answer);
		// When no record can be taken from the response, the raw response is returned as it is, so
		// the caller still sees whatever status fields the server sent.
		if (post == null) {
			return answer;
		}
		// On success a new map is built instead of reusing the response. The post's fields are
		// renamed to share keys: postName becomes title, postDes becomes description, and entpLogo
		// becomes pic.
		Map<String, Object> share = new HashMap<String, Object>();
		share.put("success", true);
		share.put("url", post.get("url"));
		share.put("title", post.get("postName"));
		share.put("description", post.get("postDes"));
		share.put("pic", post.get("entpLogo"));
		return share;
	}
}
