/*
 * Sets up the header of the logged-in talent page: the title area is shown with empty text and
 * background set to 0.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

/**
 * 
 * 类名称：TalentMyLoginedHeaderFragment.
 * <br>类描述：人才版登录后我的页面头部Fragment
 * 
 */
public class TalentMyLoginedHeaderFragment extends CommonPageHeaderFragment {
	
	/**
	 * 初始化头部
	 */
	@Override
	protected void initHeaderOnActivityCreated() {
		setTitleVisibility(View.VISIBLE);
		setTitle("");
		setHeadBackground(0);
	}
	
}
