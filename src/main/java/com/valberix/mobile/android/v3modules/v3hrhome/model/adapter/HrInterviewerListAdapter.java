/*
 * Pages the recruiter's posts that have video interviews from listHrVideoIviewPost.do by page
 * number and draws each row as the post name over a pending count.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;

/**
 * The recruiter's posts that have video interviews {id, postId, postName, count (answers to
 * look at)}.
 */
public class HrInterviewerListAdapter extends DataAdapter {

	public HrInterviewerListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod205/interview/listHrVideoIviewPost.do",
				ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// The second line is a fixed label plus the row's count, e.g. "待查看: 3".
		return ListRows.row(convertView, parent, DataUtils.getString(row, "postName"), "待查看: " + DataUtils.getString(row, "count"));
	}
}
