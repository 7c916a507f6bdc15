/*
 * Specialty/skill credit item: fixes creditCode to "5", sets the describing text, and otherwise
 * keeps the base slot behaviour.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;

/**
 * 特殊或特长
 **/
public class TalentMyCreditDetailsSkillWidgetFragment extends TalentMyCreditDetailsPublicWidgetFragment {
    private TextView details_describe_id;

	@Override
	protected void initWidget(View parentView) {
		creditCode = "5";
		details_describe_id= (TextView) parentView.findViewById(R.id.details_describe_id);
		details_describe_id.setText("提交能够证明您在学校期间的特殊技能或特长(比如特殊才艺/外语水平等)的证明，可以使您的导师为您在某方面的证明信等");
		super.initWidget(parentView);
	
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Set here too, so the code is right whether this runs before initWidget or after it.
		creditCode = "5";
		return super.getPlaneDataAdapter();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
