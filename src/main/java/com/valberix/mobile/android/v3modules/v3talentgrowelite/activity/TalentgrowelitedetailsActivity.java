/*
 * Hosts the training camp details screen. initData copies the activityId and talent extras from
 * the launching Intent into the activity's stored params. The head slot gets a
 * TalentealitheadFragment with its back and right icons shown and the right icon given a drawable.
 * The main container gets TalentgrowelitedetailswidgetFragment inside the common cross layout.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.fragment.TalentealitheadFragment;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.fragment.TalentgrowelitedetailswidgetFragment;

/**
 * 集训营详情
 */
public class TalentgrowelitedetailsActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		String activityId = intent.getStringExtra("activityId");
        String talent = intent.getStringExtra("talent");
		// Stored params let child fragments read these values back. The detail fragment reads
		// activityId for sharing and talent for the apply dialog through getParamActivity and
		// getParamStringActivity.
		storeParam("activityId", activityId);
		storeParam("talent", talent);
	}

	@Override
	protected void initBottomWidget() {

	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		return new TalentealitheadFragment();
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.right_icon_btn, View.VISIBLE);

		getHeadFragment().setIcon(R.id.right_icon_btn,
				getResources().getDrawable(R.drawable.select_image_r));
	}

	@Override
	protected void initMainWidget() {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentgrowelitedetailswidgetFragment());
	}

	@Override
	protected int getLayout() {
		return R.layout.common_main_cross_layout;
	}

}
