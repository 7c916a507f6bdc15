/*
 * Header for the talent home when no user is logged in. It shows the same switch icon, switch
 * argument and search hint as the logged-in header. Search opens CommonSearchActivity without
 * asking for a result, and the right-hand text opens NewUserLoginActivity.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonIndexHeaderFragment;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonSearchActivity;

public class TalentIndexNoLoginedHeaderFragment extends CommonIndexHeaderFragment {

	@Override
	protected void initHeadControls() {
		setIconSwitchVisibility(View.VISIBLE);
		setIconSigninVisibility(View.VISIBLE);
		setIconSwitchClickEvent("0");
		setIconSigninClickForNoLoginedEvent();
	}

	@Override
	protected void actClickSearch(View v) {
		Intent intent = new Intent(mFrameActivity, CommonSearchActivity.class);
		// This uses plain startActivity, so no result code comes back and no bottom option gets
		// focused after a search.
		startActivity(intent);
	}

	@Override
	protected String getQueryHint() {
		return "搜索职位、公司";
	}

	/**
	 * The argument is not read. The text is made visible and labelled "登录" whatever is passed in.
	 */
	public void setIconSigninVisibility(int visibility) {
		setRightTextVisibility(View.VISIBLE);
		setRightText("登录");
	}

	public void setIconSigninClickForNoLoginedEvent() {
		setRightClickCallback(new OnViewClickListener() {
			@Override
			public void onViewClick(View v) {
				Intent intent = new Intent(mFrameActivity,
						NewUserLoginActivity.class);
				startActivity(intent);
			}
		});
	}
}
