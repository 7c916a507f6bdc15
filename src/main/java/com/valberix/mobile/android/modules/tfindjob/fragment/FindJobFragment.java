/*
 * Base for pull-to-refresh grid fragments that share one grid layout and a header showing a title
 * and a back icon, while subclasses supply the adapter and item handling. The title comes from the
 * host activity's navName parameter, and the header is set up before the base class builds the
 * widget.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;

public abstract class FindJobFragment extends PullRefreshFragment {

	@Override
	protected int getLayout() {
		return R.layout.common_pulltorefresh_gird_layout;
	}

	@Override
	protected int getViewId() {
		return R.id.pull_refresh_gird;
	}
	
	@Override
	protected void initWidget(View parentView) {
		initHead();
		super.initWidget(parentView);
	}

	private void initHead(){
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		String navName = mFrameActivity.getParamString("navName");
		mFrameActivity.setTitle(navName);
	}
	
	
}
