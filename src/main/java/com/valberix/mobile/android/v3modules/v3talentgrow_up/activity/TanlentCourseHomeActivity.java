/*
 * Builds the featured-course screen: the header offers a right text button that opens
 * MySchoolCourseActivity, and the main container holds the school course main fragment. The header
 * is created once and cached, while its click callback is set again on each getCommonHead call.
 * Whether the button shows at all depends on the login state when the header initialises.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2school.activity.MySchoolCourseActivity;
import com.valberix.mobile.android.v2modules.v2school.fragment.SchoolCourseMainFragment;

public class TanlentCourseHomeActivity extends BaseFrameActivity {
	/**
	 * Holds the one header instance for this activity and is filled on the first getCommonHead
	 * call.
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
		// Runs on every call, so the callback is set even when the cached header is returned.
		mhead.setRightClickCallback(new OnViewClickListener() {

			@Override
			public void onViewClick(View v) {
				Intent intent =new Intent(TanlentCourseHomeActivity.this,MySchoolCourseActivity.class);
				TanlentCourseHomeActivity.this.startActivity(intent);
			}
		});
		return mhead;
	}

	@Override
	protected void initHeadWidget() {
		
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId, new SchoolCourseMainFragment());		
	}

	@Override
	protected void initBottomWidget() {
		
	}

	/** The head of this screen (a named class: a fragment must be one to be recreated). */
	public static class Head extends CommonPageHeaderFragment {
				/**
				 * When logged in, the right text button is shown with a label and a 12-size text.
				 * When logged out, it is set to GONE, so the course link is unavailable.
				 */
				@Override
				protected void initHeaderOnActivityCreated() {
					setRightIconVisibility(View.VISIBLE);
					setVisibility(R.id.tv_common_title, View.VISIBLE);			//标题
					setVisibility(R.id.icon_back, View.VISIBLE);
					setTitle("精品课程");
					if(LoginHelper.isLogin()){
						setVisibility(R.id.right_text_btn, View.VISIBLE);      //右边图标
						setRightText("我的课程");//右边文字
						setTextViewSize(R.id.right_text_btn,12);
					}else {
						//未登录隐藏我的课程
						setVisibility(R.id.right_text_btn, View.GONE);      //右边图标
					}
					
				}
	}
}
