/*
 * Pages through the interview notices the user has received, shows each by postName and iviewTime,
 * and deletes a notice through the iview delete endpoint.
 */
package com.valberix.mobile.android.modules.tjobchance.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 我收到的面试通知：职位、面试时间、地点、联系人、电话、备注
 */
public class InterviewNotifyTabAdapter extends DataAdapter {

	public InterviewNotifyTabAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod105/iview/listIview.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 删除选中的通知(页面参数 chanceId)
	 */
	public boolean deleteItem() {
		// The notice is picked by the fragment's chanceId parameter, and the call reports true
		// only when the answer yields a record.
		return ModuleData.record(ModuleData.post("/mobile/mod105/iview/delIview.do",
				ModuleData.params().add("chanceId", ModuleData.param(fragment, "chanceId")))) != null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "iviewTime");
	}
}
