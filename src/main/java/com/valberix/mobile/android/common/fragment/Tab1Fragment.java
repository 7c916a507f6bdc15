/*
 * Gives the base fragment the tab01 layout and does no widget setup, so the tab shows only what
 * the layout declares.
 */
package com.valberix.mobile.android.common.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

public class Tab1Fragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.tab01;
	}
	
	@Override
	protected void initWidget(View view) {
		
	}
	
}
