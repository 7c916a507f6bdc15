/*
 * Grid of job postings supplied by NavJobAdapter on top of FindJobFragment's layout and header,
 * with its own empty-state image. Tapping a Map item opens PostDetailActivity with the item's
 * jobId as postId and its postName.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.tfindjob.model.adapter.NavJobAdapter;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;

import java.util.Map;

//招聘首页图底导航
public class TalentFindJobNavActionFragment extends FindJobFragment {

	private DataAdapter dataAdapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unlike FindJobChoiceFragment, the position is used as the adapter index without an
		// offset.
		Object obj = dataAdapter.getItem(position);
		if (obj instanceof Map) {
			String postId = (String) ((Map<String, Object>) obj).get("jobId");
			String postName = (String) ((Map<String, Object>) obj)
					.get("postName");

			Intent it = new Intent(this.getActivity(), PostDetailActivity.class);
			it.putExtra("postId", postId);
			it.putExtra("postName", postName);

			startActivity(it);
		}
	}


	@Override
	protected DataAdapter getDataAdapter() {
		// A new NavJobAdapter replaces the cached one whenever isValidDataAdapter rejects it.
		if (!isValidDataAdapter(dataAdapter)) {
			dataAdapter =  new NavJobAdapter(this);
		}
		return dataAdapter;
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_talent_first_page;
	}

}
