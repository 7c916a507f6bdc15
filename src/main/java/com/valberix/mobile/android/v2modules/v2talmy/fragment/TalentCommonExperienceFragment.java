/*
 * Abstract base for work-experience style screens. It supplies the layout and the list id, and
 * sends add-button clicks and list-row taps to this fragment; subclasses complete it.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SelecterPositionFragment;

public abstract class TalentCommonExperienceFragment extends SelecterPositionFragment{
	
	@Override
	protected int getLayout() {
		return R.layout.v2_video_resume_work_experience;
	}
	
	@Override
	protected int getLayoutId() {
		return R.id.lv_list;
	}
	
	@Override
	protected void initWidget(View curView) {
		ScrollView sc_view = (ScrollView) curView.findViewById(R.id.sc_view);
		View tv_add_work_experience = curView.findViewById(R.id.tv_add_work_experience);
		ListView lv_list = (ListView) curView.findViewById(R.id.lv_list);
		tv_add_work_experience.setOnClickListener(this);
		lv_list.setOnItemClickListener(this);
		// Listeners are attached before the superclass setup. The scroll view is then reset to the
		// top, so the screen opens at its start.
		super.initWidget(curView);
		sc_view.scrollTo(0, 0);
	}
	
}
