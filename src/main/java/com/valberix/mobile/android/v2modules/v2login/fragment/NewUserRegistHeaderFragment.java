/*
 * Sets up the registration page header: it shows the back icon, the title "注册" and a right-side
 * "登录" text button. Tapping that button opens login and finishes the current activity.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;

/**
 * 注册的head部分
 */
public class NewUserRegistHeaderFragment extends CommonPageHeaderFragment {

	@Override
	protected void initHeaderOnActivityCreated() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("注册");
		setRightBtn();
	}
	
	private void setRightBtn() {
		setRightTextVisibility(View.VISIBLE);
		setRightText("登录");
		setRightClickCallback(new OnViewClickListener() {
			
			@Override
			public void onViewClick(View v) {
				// Finishing keeps the registration screen off the back stack, so Back from login
				// does not return to it.
				startActivity(NewUserLoginActivity.class);
				mFrameActivity.finish();
			}
		});
	}


}
