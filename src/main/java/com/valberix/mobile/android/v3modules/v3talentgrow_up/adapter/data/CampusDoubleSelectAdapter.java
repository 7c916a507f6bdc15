/*
 * Lists campus double-select fairs page by page from the school activity service and draws each as
 * a two-line row. A tap on the name text is forwarded to a SchoolAdapterListener that is set after
 * construction.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.SchoolAdapterListener;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;

/**
 * The campus recruitment events (double-select fairs) {activityId, activityName, activityTime,
 * activityAddress}; a tap on a row's text hands the row to the listener.
 */
public class CampusDoubleSelectAdapter extends DataAdapter {

	/**
	 * Null until setListener is called. getView reads it each time a row is drawn, so rows drawn
	 * earlier keep the click handler they were given then.
	 */
	private SchoolAdapterListener listener;

	public CampusDoubleSelectAdapter(Fragment fragment) {
		super(fragment);
	}

	public void setListener(SchoolAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/school/activity/listDoubleSelect.do",
				ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the anonymous click handler can capture this row's data.
		final Object row = getItem(position);
		// The subtitle joins time and address with two spaces: time "A" and address "B" give "A
		// B".
		View view = ListRows.row(convertView, parent, DataUtils.getString(row, "activityName"),
				DataUtils.getString(row, "activityTime") + "  " + DataUtils.getString(row, "activityAddress"));
		// With no listener the text gets a null click listener, which also clears any handler left
		// on a recycled view.
		view.findViewById(R.id.tv_post_name).setOnClickListener(listener == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onActivityClick(row);
			}
		});
		return view;
	}
}
