/*
 * Adds one action to the post detail view: delivering a resume to the displayed post, sent as
 * postIds with the inherited getPostId value.
 */
package com.valberix.mobile.android.modules.tfindjob.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;

import java.util.Map;

/**
 * 人才看职位详情：可投递简历
 */
public class PostDetailAdapter extends PostDetailDataAdapter {

	public PostDetailAdapter(Fragment fragment) {
		super(fragment);
	}

	/**
	 * 向该职位投递简历：success、msg
	 */
	public Map<String, Object> deliverResume() {
		return ModuleData.post("/mobile/mod105/recruit/deliverResume.do", ModuleData.params().add("postIds", getPostId()));
	}
}
