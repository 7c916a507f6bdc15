package com.valberix.mobile.android.modules.hfindtalent.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 首页导航进入的人才列表：导航项给出的请求地址(navActionUri)；resumeId、userId、telentName
 */
public class TalentNavActionAdapter extends DataAdapter {

	public TalentNavActionAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// The request path comes from the navActionUri page parameter. Any list that accepts
		// pageNum and returns these row fields can feed this adapter.
		return ModuleData.rows(ModuleData.post(ModuleData.param(fragment, "navActionUri"), ModuleData.params().add("pageNum", pageIndex)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same row fields as TalentListAdapter.
		return ModuleData.row(convertView, parent, getItem(position), "telentName", "fmtExpectPost");
	}
}
