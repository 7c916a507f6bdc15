/*
 * A pull-to-refresh fragment that, during widget setup, puts a ChairFragment tab header into the
 * host activity's head container and registers itself as that header's tab listener. Taps on the
 * header's activity and course areas come back through tabClick as POSITION_ACTIVITY or
 * POSITION_COURSE.
 */
package com.valberix.mobile.android.modules.htalentactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.htalentactivity.activity.TabClickListener;

/**
 * Chair 课程/活动 fgt
 * 
 */
public class ChairActionTabFragment extends SwipePullRefreshFragment implements TabClickListener {

	/**
	 * Tab codes sent by ChairFragment: 2 for the course tab and 1 for the activity tab; tabClick
	 * switches on these values.
	 */
	public final static int POSITION_COURSE = 0x02;// 课程
	public final static int POSITION_ACTIVITY = 0x01;// 活动

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	protected DataAdapter getDataAdapter() {
		return null;
	}

	@Override
	protected void initWidget(View v) {
		super.initWidget(v);
		// Runs after super.initWidget, so the head is replaced only after the base class has set
		// up its own widgets.
		initHead();
	}

	private void initHead() {
		// A new header is created on each call. The listener has to be set before the header can
		// receive taps, because ChairFragment calls it without a null check.
		ChairFragment fragment = new ChairFragment();
		fragment.setmTabClickListener(this);
		mFrameActivity.replaceFragment(BaseFrameActivity.HeadContainerIds.headContainerId.intValue(), fragment);
	}

	@Override
	public void tabClick(int position) {
		switch (position) {
		case POSITION_COURSE:

			break;
		case POSITION_ACTIVITY:

			break;
		default:
			break;
		}
	}
}
