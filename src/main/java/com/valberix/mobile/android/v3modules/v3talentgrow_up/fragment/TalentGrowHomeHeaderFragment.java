/*
 * Header for the grow home page: after the base header widgets are set up, it shows the title view
 * and sets it to a fixed title.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;

public class TalentGrowHomeHeaderFragment extends CommonSelfHeadFragment {
	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		setVisibility(R.id.tv_common_title, View.VISIBLE);			//标题
		setTitle("成长");
	}
}
