/*
 * Shows a pull-to-refresh list of job postings from FindJobAdapter, with its own layout and
 * empty-state image. Tapping a posting opens PostDetailActivity with its jobId as postId and its
 * postName.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.tfindjob.model.adapter.FindJobAdapter;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;

import java.util.Map;

public class FindJobChoiceFragment extends PullRefreshFragment {
	private FindJobAdapter dataAdapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is the click position minus one, so a tap at position 3 reads item 2.
		Object obj = dataAdapter.getItem(position - 1);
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
	protected int getLayout() {
		return R.layout.talent_find_job_layout;
	}

	@Override
	protected int getViewId() {
		return R.id.talent_find_job_view;
	}

	@Override
	protected DataAdapter getDataAdapter() {

		// Created on the first request and reused afterwards, unlike the other lists, which
		// rebuild through isValidDataAdapter.
		if (dataAdapter == null) {
			dataAdapter = new FindJobAdapter(this);
		}

		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_talent_sousuozhiwei;
	}

}
