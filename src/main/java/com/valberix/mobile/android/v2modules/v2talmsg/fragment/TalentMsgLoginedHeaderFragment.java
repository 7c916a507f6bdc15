/*
 * Header for the logged-in message page: makes the title visible and sets it to "消息" (messages).
 */
package com.valberix.mobile.android.v2modules.v2talmsg.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

public class TalentMsgLoginedHeaderFragment extends CommonPageHeaderFragment{

	@Override
	protected void initHeaderOnActivityCreated() {
		setTitleVisibility(View.VISIBLE);
		setTitle("消息");
	}

}
