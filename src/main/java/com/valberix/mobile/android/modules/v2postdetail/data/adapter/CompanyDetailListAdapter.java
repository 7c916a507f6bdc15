/*
 * Loads the posts a company has open, using the entpId parameter of the hosting activity. It
 * copies the server's total into every post and shows each row by postName and fmtPostSalary.
 */
package com.valberix.mobile.android.modules.v2postdetail.data.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * 企业(页面参数 entpId)在招的职位：postId、postName、entpId，每项带在招总数 totalCount
 */
public class CompanyDetailListAdapter extends ListDataAdapter {

	public CompanyDetailListAdapter(BaseStyleList styleList) {
		super(styleList);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List<?> loadItems() {
		// context must be a BaseFrameActivity for the entpId lookup to work.
		Map<String, Object> answer = ModuleData.post("/mobile/mod106/post/listEntpPost.do", ModuleData.params()
				.add("entpId", ((BaseFrameActivity) context).getParamString("entpId")));
		List<Object> posts = ModuleData.rows(answer);
		// The same answer supplies the rows and a record whose total is stringified onto each row;
		// for example, a total of 12 makes every totalCount the string "12".
		Map<String, Object> page = ModuleData.record(answer);
		if (posts != null) {
			for (Object post : posts) {
				((Map<String, Object>) post).put("totalCount", String.valueOf(page.get("total")));
			}
		}
		return posts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "fmtPostSalary");
	}
}
