/*
 * Fetches the job seeker's delivery records page by page, filtered by the screen's
 * recruitFlowStatus parameter. Each row shows the post name with the company and a status label.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.data.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;

/**
 * The job seeker's deliveries, filtered by "recruitFlowStatus" ("": all, 1: new, 3: invited to an
 * interview, 6: not suitable); a row with an interview carries its videoIviewId.
 */
public class TalentThrowRecordDataAdapter extends DataAdapter {

	/**
	 * Indexed by status code; codes with no label hold "".
	 */
	static final String[] STATES = {"", "待处理", "", "已邀面试", "", "", "不合适"};

	public TalentThrowRecordDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// A missing parameter is sent as "", the filter for all records.
		String status = ((BaseFrameFragment) fragment).getParamStringActivity("recruitFlowStatus");
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/recruit/listDeliveryRecord.do", ModuleData.params()
				.add("pageNum", String.valueOf(pageIndex)).add("recruitFlowStatus", status == null ? "" : status)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// Only codes 1 to 6 index the table. 3 gives 已邀面试, 2 gives "", and 0 or 9 give "".
		int state = DataUtils.getInt(row, "recruitFlowStatus");
		return ListRows.row(convertView, parent, DataUtils.getString(row, "postName"),
				DataUtils.getString(row, "entpName") + "  " + (state > 0 && state < STATES.length ? STATES[state] : ""));
	}
}
