/*
 * Message page shown when the user is not logged in. It uses the base page's layout and widget
 * setup unchanged, because both overrides only call super.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.fragment;

import android.view.View;

import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgNoLoginMainFragment;

public class TalentMsgNoLoginedMainFragment extends MsgNoLoginMainFragment {

	@Override
	protected int getLayout() {
		return super.getLayout();
	}
	
	@Override
	protected void initWidget(View contentView) {
		super.initWidget(contentView);
	}
	
}
