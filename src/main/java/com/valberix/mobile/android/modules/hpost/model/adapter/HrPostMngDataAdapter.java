package com.valberix.mobile.android.modules.hpost.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * 本企业发布的职位：postId、postName；删除、保存职位
 */
public class HrPostMngDataAdapter extends DataAdapter {

	public HrPostMngDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod106/post/listMyPost.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 删除选中的职位(页面参数 postId)
	 */
	public boolean deletePost() {
		// Deletes the post in the postId page parameter. Returns true only when the answer yields
		// a record.
		return ModuleData.record(ModuleData.post("/mobile/mod106/post/delPost.do",
				ModuleData.params().add("postId", ModuleData.param(fragment, "postId")))) != null;
	}

	/**
	 * 保存职位：success，失败时 errorMsg
	 */
	public Map<String, Object> savePost(ParamMap post) {
		// The caller's ParamMap becomes the request parameters.
		Map<String, Object> answer = ModuleData.post("/mobile/mod106/post/savePost.do", ModuleData.params(post));
		if (answer != null) {
			// Copies msg into errorMsg, the key callers read. A null answer is returned as null.
			answer.put("errorMsg", answer.get("msg"));
		}
		return answer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row shows postName, then fmtPostSalary.
		return ModuleData.row(convertView, parent, getItem(position), "postName", "fmtPostSalary");
	}
}
