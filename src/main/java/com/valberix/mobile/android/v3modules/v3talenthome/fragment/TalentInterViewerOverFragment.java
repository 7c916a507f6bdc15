/*
 * Shows the static screen confirming that a video interview was handed in. It only supplies its
 * layout and wires no widgets.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

/**
 * The video interview has been handed in.
 */
public class TalentInterViewerOverFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_interviewer_over;
	}

	/**
	 * Nothing to bind; the layout is shown as it is.
	 */
	@Override
	protected void initWidget(View view) {
	}
}
