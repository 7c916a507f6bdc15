/*
 * A list holder on the recruiter's home screen that supplies its own paging adapter and opens a
 * resume when a row is tapped. The anonymous adapter posts the page number to listRecomResume.do
 * and draws rows the same way HrCustomTalentAdapter does. onItemClick turns the tapped row into an
 * Intent for the resume detail screen.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;
import java.util.Map;

/**
 * The talents recommended to the recruiter (matching his bound post); a row opens the resume.
 */
public class HrHomeCommentHolder extends CommonListHolder {

	public HrHomeCommentHolder(BaseFrameFragment fragment) {
		super(fragment);
	}

	@Override
	protected DataAdapter createAdapter() {
		return new DataAdapter(fragment) {
			@Override
			protected List<?> loadPage(int pageIndex) {
				return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/resume/listRecomResume.do",
						ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Object row = getItem(position);
				// The first line is the user name; the second is the post name and living city
				// with two spaces between them.
				return ListRows.row(convertView, parent, DataUtils.getString(row, "userName"),
						DataUtils.getString(row, "postName") + "  " + DataUtils.getString(row, "livingCity"));
			}
		};
	}

	@Override
	protected void onItemClick(Map<String, Object> row) {
		Intent intent = new Intent(fragment.getActivity(), HrSeeTalentResumeDetailActivity.class);
		// The row's userId travels under the extra talId; all three extras are strings read from
		// the row.
		intent.putExtra("talId", DataUtils.getString(row, "userId"));
		intent.putExtra("userName", DataUtils.getString(row, "userName"));
		intent.putExtra("resumeId", DataUtils.getString(row, "resumeId"));
		fragment.startActivity(intent);
	}
}
