/*
 * Shows a pull-to-refresh grid of job postings backed by FindJobAdapter and sets up the shared
 * header with a user icon, a title and a search icon. Tapping a grid item that is a Map opens
 * PostDetailActivity with the posting's jobId and postName as the postId and postName extras.
 * Tapping the search icon opens TalentSearchJobActivity with a query hint taken from resources.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tfindjob.model.adapter.FindJobAdapter;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentSearchJobActivity;

import java.util.Map;

public class CopyOfFindJobFragment extends PullRefreshFragment{
	
	private DataAdapter dataAdapter;
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The click position is used unchanged as the adapter index, and an item that is not a Map
		// is ignored, so no screen opens for it.
		Object obj = dataAdapter.getItem(position);
		if(obj instanceof Map){
			// The value stored under jobId is passed on under the extra name postId.
			String postId = (String) ((Map<String, Object>)obj).get("jobId");
			String postName = (String) ((Map<String, Object>)obj).get("postName");
			
			Intent it = new Intent(this.getActivity(), PostDetailActivity.class);
			it.putExtra("postId", postId);
			it.putExtra("postName", postName);
			
			startActivity(it);
		}
		
	}


	@Override
	protected int getLayout() {
		return R.layout.common_pulltorefresh_gird_layout;
	}

	@Override
	protected int getViewId() {
		return R.id.pull_refresh_gird;
	}


	@Override
	protected DataAdapter getDataAdapter() {
		
		// A new FindJobAdapter replaces the cached one whenever isValidDataAdapter rejects it;
		// otherwise the same instance is returned on every call.
		if(!isValidDataAdapter(dataAdapter)){
			dataAdapter = new FindJobAdapter(this);
		}
		
		return dataAdapter;
	}
	

	
	
	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		initHead();
	}

	/**
	 * Resets the host activity's shared header, turns on the user icon, title and search icon, and
	 * installs the search listener, so these settings are applied again each time the widget
	 * initializes.
	 */
	private void initHead() {
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_search, View.VISIBLE);
		setTitle(R.string.find_job);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SearchHeadListener(this));
	}
	
	
	
	
	/**
	 * Keeps the fragment only to use its activity as the Intent context; only actSearch is
	 * overridden, so other header actions keep HeadOperateListener2's behaviour.
	 */
	private class SearchHeadListener extends HeadOperateListener2{

		CopyOfFindJobFragment fragment;
		
		
		public SearchHeadListener(CopyOfFindJobFragment findJobFragment) {
			fragment = findJobFragment;
		}



		@Override
		public void actSearch(View v) {
			Intent itSearch = new Intent(fragment.getActivity(), TalentSearchJobActivity.class);
			itSearch.putExtra("queryHint", getResources().getString(R.string.find_job_query_hint));
			startActivity(itSearch);
		}
	}
}
