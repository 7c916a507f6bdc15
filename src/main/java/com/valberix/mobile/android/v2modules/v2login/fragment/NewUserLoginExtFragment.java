/*
 * Adds a role choice (enterprise or talent) and a register button to the inherited login screen,
 * then routes the user after a successful login. The role lives in loginType: the holder's
 * callback updates it, getUsetType hands it to the parent as a string, and onLoginSuccess saves it
 * to preferences and uses it to pick the next screen. Enterprise users go home or into
 * certification by account status. Talent users go home or into profile completion by resume
 * state.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.modules.login.fragment.UserLoginFragment;
import com.valberix.mobile.android.v2modules.v2common.constant.CommonKeys;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserRegistActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.TalentCompleteInfoActivity;
import com.valberix.mobile.android.v2modules.v2login.fragment.holder.UserTypeHolder;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import java.util.Map;

/**
 * 登录界面
 */
public class NewUserLoginExtFragment extends UserLoginFragment {
	
	/**
	 * Created in initChoiceUserRole; its callback is the only place that changes loginType.
	 */
	private UserTypeHolder choiceUserRoleHolder;
	private View mIconRegister;
	/**
	 * Starts at 0; onLoginSuccess treats 1 as enterprise and any other value as talent.
	 */
	private int loginType = 0;

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		initChoiceUserRole(parentView);
		mIconRegister = ViewUtils2.findAndBindClick(parentView, R.id.btn_register, this);
	}
	
	private void initChoiceUserRole(View parentView) {
		choiceUserRoleHolder = new UserTypeHolder(mFrameActivity);
		choiceUserRoleHolder.bindView(parentView);
		// The callback ignores isSuccess and data and reads the current type back from the holder
		// each time.
		choiceUserRoleHolder.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				//回调 用户类型获取
				loginType = choiceUserRoleHolder.getUserType();
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.user_login_layout_3;
	}

	@Override
	public void onClick(View v) {
		// Only the register button is handled here; every other id falls through to the parent so
		// its own click handling keeps working.
		switch (v.getId()) {
		case R.id.btn_register:
			actRegister(v);
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	private void actRegister(View v) {
		startActivity(NewUserRegistActivity.class);

	}
	
	@Override
	protected void onLoginSuccess(Map<String, Object> mapLogin) {
		//校验用户信息 是否可用
		UserInfo user = (UserInfo) mapLogin.get("user");
		// A missing "user" entry only shows the toast: nothing is saved and no screen opens.
		if (null != user) {
			String typeFlag = String.valueOf(loginType);
			// The role is saved as text before any navigation, e.g. loginType 1 is stored as "1".
			PreferenceUtils.put(mFrameActivity, CommonKeys.LoginKeys.LOGIN_TYPE, typeFlag);//用户的类型
			// Enterprise: a status above 0 opens the HR home, and 0 or below opens the first
			// certification step with the user passed along.
			if(loginType == 1){
				//企业
				if (user.getStatus() > 0) {
					//进入企业主页
					goHrLoginedHomeActivity();
				} else {
					goOneStepActivity(user, HrApplyForCertificationFirActivity.class);
				}
			}else{
				//人才
				int resumeState = (Integer)mapLogin.get("resumeState");
				// Talent: a resumeState above 0 opens the talent home, otherwise the complete-info
				// screen.
				if (resumeState > 0) {
					//进入人才主页
					goTalentLoginedHomeActivity();
				} else {
					//完善资料
					startActivity(TalentCompleteInfoActivity.class);
				}
				
			}
		} else {
			ToastUtils.show(BaseApplication.getInstance(), "无效的用户信息，请更换用户进行登录!", Toast.LENGTH_SHORT);
		}
		
	}
	/**
	 * 登录失败
	 */
	@Override
	protected void onLoginFail(Map<String, Object> mapLogin) {
		super.onLoginFail(mapLogin);
	}
	
	/**
	 * 跳转到人才首页
	 */
	private void goTalentLoginedHomeActivity() {
		// Both home screens receive focusIndex 0 in the intent extras.
		Intent intent = new Intent(mFrameActivity, TalentLoginedHomeActivity.class);
		intent.putExtra("focusIndex", 0);
		startActivity(intent);
	}
	
	/**
	 * 跳转到hr首页
	 */
	private void goHrLoginedHomeActivity() {
		Intent intent = new Intent(mFrameActivity, HrLoginedHomeActivity.class);
		intent.putExtra("focusIndex", 0);
		startActivity(intent);
	}

	/**
	 * Turns the current selection into a decimal string, e.g. 0 becomes "0", so the parent sees
	 * whichever role is selected when it asks.
	 */
	@Override
	protected String getUsetType() {
		return loginType + "";
	}


	/**
	 * Public accessor that the third-party login subclass reads when binding or registering.
	 */
	public int getLoginType() {
		return this.loginType;
	}
	

}
