/*
 * Pages through received resumes and shows each row's name and sendPost. It can also delete the
 * one application named by the chanceId page parameter. Deleting and reloading are separate calls:
 * isDeleteSuccess sends the delete request, and deleteCheckedItems only reloads the list.
 */
package com.valberix.mobile.android.modules.htalentmng.data.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 收到的简历：id、talUserId、name、postId、sendPost、recruitId
 */
public class RecruitTalentTabAdapter extends DataAdapter {

	public RecruitTalentTabAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod106/recruit/listRecruitTalent.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 删除选中的简历(页面参数 chanceId)，返回是否删除成功
	 */
	public boolean isDeleteSuccess() {
		// Counts as success only when ModuleData.record finds a record in the response; a response
		// without one is reported as false.
		return ModuleData.record(ModuleData.post("/mobile/mod106/recruit/delTalent.do",
				ModuleData.params().add("chanceId", ModuleData.param(fragment, "chanceId")))) != null;
	}

	/**
	 * 删除后重新取列表
	 */
	public void deleteCheckedItems() {
		// Sends no request of its own; it reloads through refreshData, so call it after
		// isDeleteSuccess returns true.
		refreshData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "name", "sendPost");
	}
}
