/*
 * Header for the logged-in HR message page; once the activity is created, it shows the title bar
 * with a fixed title.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

/**HR登录状态下消息
 */
public class HrMsgLoginedHeaderFragment extends CommonPageHeaderFragment{

	@Override
	protected void initHeaderOnActivityCreated() {
		setTitleVisibility(View.VISIBLE);
		// 招聘这边为展示标题
		setTitle("消息");
	}
}
