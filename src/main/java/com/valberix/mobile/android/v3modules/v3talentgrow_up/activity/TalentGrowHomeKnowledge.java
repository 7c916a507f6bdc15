/*
 * Builds a screen whose header shows a fixed title with the back and right icons, and whose main
 * container holds the knowledge list fragment. The header fragment is created on the first
 * getCommonHead call and reused after that. The data, head-widget and bottom-widget hooks do
 * nothing here, and the screen uses the shared cross layout.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.TalentGrowHomeKnowledgeWidgetFragment;

public class TalentGrowHomeKnowledge extends BaseFrameActivity {
	/**
	 * Header cache. getCommonHead fills it on the first call, so repeated calls return the same
	 * fragment instance.
	 */
	private CommonPageHeaderFragment mhead;
	@Override
	protected void initData(Intent intent) {
		
	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		if (mhead==null){
			mhead=new Head();
		}
		return mhead;
	}

	@Override
	protected void initHeadWidget() {
		
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId, new TalentGrowHomeKnowledgeWidgetFragment());
	}

	@Override
	protected void initBottomWidget() {
		
	}

	@Override
	protected int getLayout() {
		return R.layout.common_main_cross_layout;
	}

	/** The head of this screen (a named class: a fragment must be one to be recreated). */
	public static class Head extends CommonPageHeaderFragment {
				/**
				 * Shows the right icon, the title view and the back icon, then sets the title
				 * text. This activity attaches no right-click callback to this header.
				 */
				@Override
				protected void initHeaderOnActivityCreated() {
					setRightIconVisibility(View.VISIBLE);
					setVisibility(R.id.tv_common_title, View.VISIBLE);			//标题
					setVisibility(R.id.icon_back, View.VISIBLE);
					setTitle("职场干货");
				}
	}
}
