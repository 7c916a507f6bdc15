/*
 * Message screen shown when no one is signed in: its layout carries a login button, and tapping
 * that button starts NewUserLoginActivity.
 */
package com.valberix.mobile.android.v2modules.v2msg.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;

/**
 * 消息模块未登录入口
 *
 */
public class MsgNoLoginMainFragment extends BaseFrameFragment {
	public final int id_btn_msg_login = R.id.btn_msg_login;

	@Override
	protected int getLayout() {
		return R.layout.v2_common_msg_nologin_layout;
	}

	@Override
	protected void initWidget(View parentView) {
		// This fragment is the click handler, so the tap arrives in onClick below; any other view
		// id falls through the switch with no effect.
		ViewUtils2.findAndBindClick(parentView, id_btn_msg_login, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case id_btn_msg_login:
				startActivity(NewUserLoginActivity.class);
			break;
		}
	}
}
