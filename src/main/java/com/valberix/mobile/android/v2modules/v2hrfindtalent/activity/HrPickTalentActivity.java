/*
 * Shows the talent search result list. It reads the search text, nav type and search type from the
 * Intent, uses the search text as the page title, stores all three as frame parameters, and places
 * one cached HrPickTalentFragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrPickTalentFragment;

/**
 * 人才搜索结果列表页
 *
 */
public class HrPickTalentActivity extends BaseFrameActivity {
	private HrPickTalentFragment mHrPickTalentFragment;
	private String searchText;
	@Override
	protected void initData(Intent intent) {
		String type = intent.getStringExtra("navType");
		// The extra "searchStr" is stored below under a different key, "searchText".
		searchText = intent.getStringExtra("searchStr");
		// HrSearchTalentActivity and HrHistoryFragment both start this screen with only
		// "searchStr" set, so on those paths navType and searchType are stored as null.
		String searchType = intent.getStringExtra("searchType");
		
		setTitle(searchText);
		
		storeParam("searchText", searchText);
		storeParam("navType", type);
		storeParam("searchType", searchType);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
	}

	@Override
	protected void initMainWidget() {
		// The fragment is created once and reused if initMainWidget runs again on the same
		// activity instance.
		if(mHrPickTalentFragment == null) {
			mHrPickTalentFragment = new HrPickTalentFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId, mHrPickTalentFragment);
	}

	@Override
	protected void initBottomWidget() {
		
	}
	
}
