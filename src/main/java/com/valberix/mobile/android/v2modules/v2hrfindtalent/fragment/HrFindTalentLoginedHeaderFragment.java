/*
 * Sets up the talent-finding page header: a visible "找人才" title, a white search icon on the left
 * and a white map icon on the right. The left icon opens HrSearchTalentActivity and the right icon
 * opens PostNearByTalentActivity. Neither passes extras or waits for a result.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSearchTalentActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.PostNearByTalentActivity;

/**
 * 猎头找人的头部Fragment
 *
 */
public class HrFindTalentLoginedHeaderFragment extends CommonPageHeaderFragment {
	@Override
	protected void initHeaderOnActivityCreated() {
		setTitleVisibility(View.VISIBLE);
		setVisibility(R.id.left_icon_btn, View.VISIBLE);
		setVisibility(R.id.right_icon_btn, View.VISIBLE);
		setLeftIcon(R.drawable.sercher_white);
		setRightIcon(R.drawable.map_white);
		setTitle("找人才");	
		
		// 右侧地图图标: 附近人才
		setRightClickCallback(new OnViewClickListener() {
			@Override
			public void onViewClick(View v) {
				startActivity(PostNearByTalentActivity.class);
			}
		});
		
		 /*左侧搜索图标: 搜索人才*/
		setLeftClickCallback(new OnViewClickListener() {
			
			@Override
			public void onViewClick(View v) {
				HrFindTalentLoginedHeaderFragment.this.startActivity(HrSearchTalentActivity.class);
			}
		});
	}
	
}
