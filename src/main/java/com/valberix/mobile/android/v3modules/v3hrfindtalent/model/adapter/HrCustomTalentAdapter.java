/*
 * Pages recommended resumes from listRecomResume.do and draws each as a two-line row.
 */
package com.valberix.mobile.android.v3modules.v3hrfindtalent.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;

/**
 * The talents matching the recruiter's bound post (postId, postName: the post chosen on this screen).
 */
public class HrCustomTalentAdapter extends DataAdapter {

	public String postId;
	public String postName;

	public HrCustomTalentAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// Only pageNum is posted, e.g. page 2 sends pageNum=2; the public postId and postName
		// fields are not part of the request.
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/resume/listRecomResume.do",
				ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// The second line joins postName and livingCity with two spaces, e.g. "Engineer
		// Shanghai".
		return ListRows.row(convertView, parent, DataUtils.getString(row, "userName"),
				DataUtils.getString(row, "postName") + "  " + DataUtils.getString(row, "livingCity"));
	}
}
