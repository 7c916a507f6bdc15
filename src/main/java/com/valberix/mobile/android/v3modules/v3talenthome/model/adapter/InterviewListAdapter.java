/*
 * Fetches the job seeker's video interviews page by page and shows each post name with either the
 * company or 已过期. An empty first page is swapped for a single example row flagged demo=1.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The job seeker's video interviews {id, postName, entpName, state (1: expired)}; with none, one
 * row {demo} leads to the example interview.
 */
public class InterviewListAdapter extends DataAdapter {

	public InterviewListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> rows = (List) ModuleData.rows(ModuleData.post("/mobile/mod205/interview/listVideoIview.do",
				ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
		// Only page 1 gets the example row, so an empty later page stays empty. A null reply is
		// passed through as it is.
		if (rows != null && rows.isEmpty() && pageIndex == 1) {
			Map<String, Object> demo = new HashMap<String, Object>();
			demo.put("demo", "1");
			demo.put("postName", "视频面试示例");
			// A fresh list is built rather than adding to the service's list.
			rows = new ArrayList<Map<String, Object>>();
			rows.add(demo);
		}
		return rows;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// State "1" shows 已过期 in place of the company. Any other state, including a missing one,
		// shows entpName.
		String state = "1".equals(DataUtils.getString(row, "state")) ? "已过期" : DataUtils.getString(row, "entpName");
		return ListRows.row(convertView, parent, DataUtils.getString(row, "postName"), state);
	}
}
