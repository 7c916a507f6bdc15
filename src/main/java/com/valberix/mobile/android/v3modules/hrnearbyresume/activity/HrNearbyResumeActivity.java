/*
 * Hosts the nearby-resume list screen. When data is initialised it reads the latitude and
 * longitude held by BaseApplication, joins them into one text and stores it under the
 * "CurrentLocation" parameter. It then places HrNearbyResumeListFragment in the main container and
 * supplies its own head with a title, a back icon and a right location icon. The list fragment
 * reads the location back by that same key.
 */
package com.valberix.mobile.android.v3modules.hrnearbyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v3modules.hrnearbyresume.fragment.HrNearbyResumeListFragment;

public class HrNearbyResumeActivity extends BaseFrameActivity {

	@Override
	protected void initHeadWidget() {

	}

	@Override
	protected void initData(Intent intent) {
		  getCurrentLication();
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId, new HrNearbyResumeListFragment());

	}

	@Override
	protected void initBottomWidget() {

	}

	@Override
	public CommonHeadFragment getCommonHead() {
		return new Head();
	}
    /**
     * Joining two Double values in a string gives their text forms, so 31.2 and 121.5 become
     * "31.2,121.5", and a null coordinate would appear as "null" in the stored text.
     */
    private void getCurrentLication() {
    	new BaseApplication();
    	StringBuffer buff =  new StringBuffer();
    	Double mCurrentLantitude = BaseApplication.getLatitude();
    	Double mCurrentLongitude = BaseApplication.getLongitude();
    	buff.append(mCurrentLantitude + "," + mCurrentLongitude);
    	storeParam("CurrentLocation",buff.toString());
    }

	/** The head of this screen (a named class: a fragment must be one to be recreated). */
	public static class Head extends CommonSelfHeadFragment {

			/**
			 * The parent's initWidget runs first. Then the title, back icon and right icon are
			 * shown, and the right icon is set to the location drawable; the list fragment's head
			 * listener answers taps on that right icon.
			 */
			@Override
			protected void initWidget(View convertView) {
				super.initWidget(convertView);
				setVisibility(R.id.tv_common_title, View.VISIBLE);
				setVisibility(R.id.icon_back, View.VISIBLE);
				setVisibility(R.id.right_icon_btn, View.VISIBLE);
				setIcon(R.id.right_icon_btn, getResources().getDrawable(R.drawable.locationicon_2x));
				setTitle("附近");
			}
	}
}
