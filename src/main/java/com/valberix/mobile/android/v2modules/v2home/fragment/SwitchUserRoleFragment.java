/*
 * Handles the two buttons of the role-switch screen: initWidget binds both to this fragment, and
 * onClick routes each tap by view id to the talent or the HR switch. Each switch sends a
 * logged-out user to login. Otherwise it reads a status from BaseApplication and opens either the
 * logged-in home for that side or the first step needed to reach it.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.TalentCompleteInfoActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

/**
 * 功能描述: 切换角色处理类
 */
public class SwitchUserRoleFragment extends BaseFrameFragment {
	private static final int id_btn_findjob = R.id.btn_findjob;//找工作
	private static final int id_btn_findtalent = R.id.btn_findtalent;//找人才
	private String vFlag;
	@Override
	protected int getLayout() {
		return R.layout.activity_switch_userrole_layout;
	}

	@Override
	protected void initWidget(View view) {
		// Both buttons use this fragment as their click listener, so onClick below receives their
		// taps.
		ViewUtils2.findAndBindClick(view, id_btn_findjob,this);
		ViewUtils2.findAndBindClick(view, id_btn_findtalent,this);


	}

	@Override
	public void onClick(View v) {
		// Ids other than the two buttons fall to default and do nothing.
		int id=v.getId();
		switch (id){
			case id_btn_findjob:
				toSwitchTalentSide(v);
				break;
			case id_btn_findtalent:
				toSwitchHrSide(v);
				break;
			default:
				break;
		}


	}
	/**
	 * 切换到人才端
	 * @param view
	 */
	public void toSwitchTalentSide(View view){
		if (!LoginHelper.isLogin()) {
			LoginHelper.toLogin(mFrameActivity);
		}else{
			//先查完善简历步骤，如果已完善，则直接进入，否则到完善简历第一步
			int resumeState=BaseApplication.getInstance().getResumeState();
			// A resume state above 0 counts as complete and opens the talent home; 0 or below
			// opens resume completion.
			if(resumeState>0){
				Intent intent = new Intent(mFrameActivity, TalentLoginedHomeActivity.class);
				startActivity(intent);
			}else{
				//到完善简历第一步
				startActivity(TalentCompleteInfoActivity.class);
			}

		}
	}
	/**
	 * 切换到HR端
	 * @param view
	 */
	public void toSwitchHrSide(View view){
		if (!LoginHelper.isLogin()) {
			LoginHelper.toLogin(mFrameActivity);
		}else{
			int gdeStep2St=BaseApplication.getInstance().getAuthProcessStatus();
			// An auth status above 0 counts as certified and opens the HR home; otherwise
			// certification starts with "from"="switch" and request code 103, the same pair
			// MySetMainFragment uses.
			if(gdeStep2St>0){
				Intent i = new Intent(mFrameActivity, HrLoginedHomeActivity.class);
				startActivity(i);
				// This runs right after startActivity, and ActivityStack decides which instances
				// it finishes.
				ActivityStack.finishActivityOfClass(HrLoginedHomeActivity.class);
			}else{
				Intent i = new Intent(mFrameActivity, HrApplyForCertificationFirActivity.class);
				i.putExtra("from", "switch");
				startActivityForResult(i, 103);
				ActivityStack.finishActivityOfClass(HrApplyForCertificationFirActivity.class);
			}

		}
	}


	public void setFromFlag(String vFlag){
		this.vFlag=vFlag;
	}
}
