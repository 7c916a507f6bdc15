/*
 * Pages through job search results filtered by the queryText and cityName page parameters, showing
 * postName and entpName on each row.
 */
package com.valberix.mobile.android.modules.tfindjob.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 搜索职位：关键字(queryText)与城市(cityName)
 */
public class FindJobAdapter extends DataAdapter {

	public FindJobAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// Both filters are read from the page parameters on every page request, so each page uses
		// the values current when it is loaded.
		return ModuleData.rows(ModuleData.post("/mobile/mod105/post/searchPost.do", ModuleData.params()
				.add("searchText", ModuleData.param(fragment, "queryText")).add("postCity", ModuleData.param(fragment, "cityName"))
				.add("pageNum", pageIndex)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "entpName");
	}
}
