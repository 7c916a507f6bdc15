/*
 * Pages through talents who have been sent an interview notice, showing name and sendPost on each
 * row. It can delete one entry named by the chanceId page parameter, using the same delTalent
 * request as the received and history tabs.
 */
package com.valberix.mobile.android.modules.htalentmng.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 已发面试通知的人才：id、telentId、postId、name、sendPost、chanceSource
 */
public class InterviewPickTabAdapter extends DataAdapter {

	public InterviewPickTabAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod106/recruit/listInterviewTalent.do", ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 删除选中的人才(页面参数 chanceId)
	 */
	public boolean deleteItem() {
		// Returns true only when the response yields a record. Reloading the list is left to the
		// caller.
		return ModuleData.record(ModuleData.post("/mobile/mod106/recruit/delTalent.do",
				ModuleData.params().add("chanceId", ModuleData.param(fragment, "chanceId")))) != null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "name", "sendPost");
	}
}
