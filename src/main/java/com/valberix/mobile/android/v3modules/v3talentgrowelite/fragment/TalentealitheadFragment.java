/*
 * Sets up the training camp head bar with a transparent background (color 0), a visible title view
 * and a fixed title text.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;

public class TalentealitheadFragment extends CommonSelfHeadFragment {

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);

		setHeadBackground(0);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("集训营详情");

	}
}
