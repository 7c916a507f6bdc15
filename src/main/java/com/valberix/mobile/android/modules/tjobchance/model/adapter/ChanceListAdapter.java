/*
 * Lists the user's job chances a page at a time, shows each row from postName and entpName, and
 * deletes the chance named by the fragment's chanceId parameter.
 */
package com.valberix.mobile.android.modules.tjobchance.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 我的求职机会(投递记录)：chanceId、postId、postName、recruitChanceStatus
 */
public class ChanceListAdapter extends DataAdapter {

	public ChanceListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// The page index is passed to the server unchanged as pageNum.
		return ModuleData.rows(ModuleData.post("/mobile/mod105/recruit/listChance.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 删除选中的机会(页面参数 chanceId)
	 */
	public boolean deleteSelected() {
		// The chance to delete comes from the page parameter, not from a list position, and the
		// result is true only when the answer yields a record.
		return ModuleData.record(ModuleData.post("/mobile/mod105/recruit/delChance.do",
				ModuleData.params().add("chanceId", ModuleData.param(fragment, "chanceId")))) != null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "entpName");
	}
}
