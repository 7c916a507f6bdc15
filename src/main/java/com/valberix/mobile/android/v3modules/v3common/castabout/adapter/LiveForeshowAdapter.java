/*
 * Pages the announced live casts from the server and shows each one as webcastTitle over
 * webcastTime. getDataList copies the rows the adapter currently holds into a new list of records,
 * for callers that need the raw maps, for example to read nimTid.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The announced live casts (previews) with the team to join for each (nimTid).
 */
public class LiveForeshowAdapter extends DataAdapter {

	public LiveForeshowAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/webcast/listPreview.do", ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getDataList() {
		// The copy reflects getCount and getItem at the moment of the call, so pages loaded later
		// are not in it. Each item is cast to a map, so every row must be a record.
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < getCount(); i++) {
			rows.add((Map<String, Object>) getItem(i));
		}
		return rows;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		return ListRows.row(convertView, parent, DataUtils.getString(row, "webcastTitle"), DataUtils.getString(row, "webcastTime"));
	}
}
