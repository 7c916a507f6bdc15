/*
 * Pages the double-select fairs the user joined and shows each as a row: the activity name, then
 * its time and address as one second text. DataAdapter drives loadPage per page and getView per
 * position; ListRows builds each row.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmyactivity.adapter.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;

/**
 * The campus recruitment events (double-select fairs) the user has joined {activityId,
 * activityName, activityTime, activityAddress}.
 */
public class DbRecordListAdapter extends DataAdapter {

	public DbRecordListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// pageNum is the index DataAdapter passes, sent as it is.
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/school/activity/listMyDoubleSelect.do",
				ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// The two values are joined with two spaces, e.g. "9:00" and "Hall A" give "9:00  Hall A".
		return ListRows.row(convertView, parent, DataUtils.getString(row, "activityName"),
				DataUtils.getString(row, "activityTime") + "  " + DataUtils.getString(row, "activityAddress"));
	}
}
