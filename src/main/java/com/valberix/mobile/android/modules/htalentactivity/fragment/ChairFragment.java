/*
 * Header fragment with two tap areas, activity and course. initWidget makes the fragment the click
 * listener of both, and onClick turns a tap into a tabClick call with POSITION_ACTIVITY or
 * POSITION_COURSE. The listener receiving that call is set through setmTabClickListener.
 */
package com.valberix.mobile.android.modules.htalentactivity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.modules.htalentactivity.activity.TabClickListener;

/**
 * Head - 活动，课程
 * 
 */
public class ChairFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.v2_common_chairactivity_head_layout;
	}

	@Override
	protected void initWidget(View v) {
		// Both casts expect LinearLayout views in v2_common_chairactivity_head_layout; a missing
		// id would make the setOnClickListener calls below throw.
		LinearLayout activity = (LinearLayout) v.findViewById(R.id.ll_viewpager_activity);
		LinearLayout course = (LinearLayout) v.findViewById(R.id.ll_viewpager_course);
		course.setOnClickListener(this);
		activity.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_viewpager_activity:
			// mTabClickListener has no null check, so setmTabClickListener must be called before
			// the header receives taps, as ChairActionTabFragment.initHead does; otherwise a tap
			// throws a NullPointerException.
			mTabClickListener.tabClick(ChairActionTabFragment.POSITION_ACTIVITY);
			break;
		case R.id.ll_viewpager_course:
			mTabClickListener.tabClick(ChairActionTabFragment.POSITION_COURSE);
			break;
		}
	}

	private TabClickListener mTabClickListener;

	public void setmTabClickListener(TabClickListener mTabClickListener) {
		this.mTabClickListener = mTabClickListener;
	}
}
