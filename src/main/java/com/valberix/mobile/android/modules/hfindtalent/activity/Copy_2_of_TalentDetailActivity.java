/*
 * Sets up a talent resume screen with a fixed title. A default resume fragment goes in the main
 * container and a default options fragment goes in the bottom container, with no sections switched
 * on and no listeners attached.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hr.fragment.TalentDetailOptionFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import java.util.HashMap;

/**
 * 查看人才详情
 */
public class Copy_2_of_TalentDetailActivity extends BaseFrameActivity{
	@Override
	protected void initData(Intent intent) {
		// The "itemData" extra must be a HashMap or absent; any other Serializable makes this cast
		// throw ClassCastException.
		HashMap<String, Object> hashMap = (HashMap<String, Object>)intent.getSerializableExtra("itemData");
	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_back, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle("某某的简历");
	}

	@Override
	protected void initMainWidget() {
		this.replaceFragment(MainContainerIds.mainContainerId, new TalentResumeFragment());
	}

	@Override
	protected void initBottomWidget() {
		TalentDetailOptionFragment talentOptionFragment = new TalentDetailOptionFragment();
		this.replaceFragment(BottomContainerIds.bottomContainerId, talentOptionFragment);
	}
}
