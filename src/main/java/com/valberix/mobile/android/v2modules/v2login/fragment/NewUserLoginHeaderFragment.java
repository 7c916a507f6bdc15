/*
 * Sets up the login page header: it shows the back icon, the title "登录" and a right-side "注册" text
 * button. Tapping that button opens registration and finishes the current activity.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserRegistActivity;

/**
 * 登录的head部分
 */
public class NewUserLoginHeaderFragment extends CommonPageHeaderFragment {
	
	@Override
	protected void initHeaderOnActivityCreated() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("登录");
		setRightBtn();
	}
	
	private void setRightBtn() {
		setRightTextVisibility(View.VISIBLE);
		setRightText("注册");
		setRightClickCallback(new OnViewClickListener() {
			
			@Override
			public void onViewClick(View v) {
				startActivity(NewUserRegistActivity.class);
				// Finishing here keeps the login screen off the back stack, so Back from
				// registration does not return to it.
				mFrameActivity.finish();
			}
		});
	}
	
}
