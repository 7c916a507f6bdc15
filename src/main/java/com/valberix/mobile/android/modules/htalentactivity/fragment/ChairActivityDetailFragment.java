/*
 * A base-frame fragment that ChairActivityDetailActivity places in its main container.
 */
package com.valberix.mobile.android.modules.htalentactivity.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

public class ChairActivityDetailFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return 0;
	}

	@Override
	protected void initWidget(View v) {

	}
}
