/*
 * Loads the posts related to the post in the activity's postId parameter and shows each by
 * postName and entpName.
 */
package com.valberix.mobile.android.modules.v2postdetail.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 职位详情页下方的相关职位(页面参数 postId 之外的)：postId、postName、entpId
 */
public class PostDetailListAdapter extends ListDataAdapter {

	public PostDetailListAdapter(BaseStyleList styleList) {
		super(styleList);
	}

	@Override
	protected List<?> loadItems() {
		// context is cast to BaseFrameActivity, so this adapter works only inside one, and the
		// related list comes from a single, unpaged request.
		return ModuleData.rows(ModuleData.post("/mobile/mod105/post/relatedPost.do", ModuleData.params()
				.add("postId", ((BaseFrameActivity) context).getParamString("postId"))));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "entpName");
	}
}
