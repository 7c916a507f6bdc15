/*
 * Registration fragment that reuses all of the parent's register logic but loads
 * user_register_layout_3; initWidget only delegates to the parent.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.login.fragment.UserRegistFragment;

public class NewUserRegistMainFragment extends UserRegistFragment{

	@Override
	protected int getLayout() {
		return R.layout.user_register_layout_3;
	}
	
	@Override
	protected void initWidget(View mParentView) {
		super.initWidget(mParentView);
	}

}
