/*
 * Pages the resumes delivered to the recruiter. Each page load reads the picked filter index from
 * the host activity's vPopupItemPosition and maps it to a flow status. Rows show the user name
 * over the post name and education.
 */
package com.valberix.mobile.android.v3modules.v3hrmy.model.adapter;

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
 * The resumes delivered to the recruiter, filtered by the picked tab "vPopupItemPosition" (0: all,
 * 1: new, 2: invited to an interview, 3: not suitable); a row with an interview carries its
 * videoIviewId.
 */
public class HrResumeManagerAdapter extends DataAdapter {

	/**
	 * Index i sends STATUS[i]: 0 sends an empty status, 1 sends "1", 2 sends "3" and 3 sends "6";
	 * an index outside 0 to 3 throws.
	 */
	private static final String[] STATUS = {"", "1", "3", "6"};

	public HrResumeManagerAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		Object tab = ((BaseFrameFragment) fragment).getParamActivity("vPopupItemPosition");
		// A missing parameter counts as 0, which sends the empty status.
		int index = tab == null ? 0 : DataUtils.toInt(tab);
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/recruit/listHrResume.do", ModuleData.params()
				.add("pageNum", String.valueOf(pageIndex)).add("recruitFlowStatus", STATUS[index])));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		return ListRows.row(convertView, parent, DataUtils.getString(row, "userName"),
				DataUtils.getString(row, "postName") + "  " + DataUtils.getString(row, "eduBackground"));
	}
}
