/*
 * Fragment that shows the static about page layout; initWidget leaves the inflated view untouched.
 */
package com.valberix.mobile.android.modules.system.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

/**
 * 关于我们
 */
public class AboutOwerFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.v2_about_ower;
	}

	@Override
	protected void initWidget(View v) {
	}

}
