/*
 * Pages through the recruiters who viewed the resume, showing hrName and entpName on each row. It
 * can delete one entry named by the id page parameter.
 */
package com.valberix.mobile.android.modules.tjobchance.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 看过我简历的招聘方：hrName、hrEntpriseId、hrUserId
 */
public class BeViewedTabAdapter extends DataAdapter {

	public BeViewedTabAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod105/resume/listViewer.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 删除选中的记录(页面参数 id)
	 */
	public boolean deleteItem() {
		// Returns true only when the delete response yields a record. The list is not refreshed
		// here.
		return ModuleData.record(ModuleData.post("/mobile/mod105/resume/delViewer.do",
				ModuleData.params().add("id", ModuleData.param(fragment, "id")))) != null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "hrName", "entpName");
	}
}
