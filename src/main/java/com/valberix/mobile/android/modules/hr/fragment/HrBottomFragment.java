/*
 * Drives the HR side's bottom bar of five radio tabs. Checking a tab resets every icon, focuses
 * the chosen one, saves its view id under "position" in preferences, puts that tab's cached
 * fragment into the main container and sets the title. A bottomClick flag allows only one switch
 * until the shown fragment reports back through the callback that its getter installs. The talent
 * manage and post tabs show badge counts read from preferences. Focusing either tab subtracts its
 * count from the shared "iconSum" total and then zeroes that count. The position field holds the
 * focused tab as 1 to 5, and drawNumber uses it to refocus that tab after the badges are redrawn.
 */
package com.valberix.mobile.android.modules.hr.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.GroupOptionFragment;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.application.BadgeDrawables;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.hcircle.fragment.HrCircleFragment;
import com.valberix.mobile.android.modules.hdiscover.fragment.RecoveryTalentFragment;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrFindTalentPageFragment;
import com.valberix.mobile.android.modules.hpost.fragment.HrEnterpriseMngFragment;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostMngFragment;
import com.valberix.mobile.android.modules.htalentmng.fragment.TalentManageFragment;

public class HrBottomFragment extends GroupOptionFragment{

	/**
	 * The root view, kept so initControls can look up the buttons after initWidget.
	 */
	private View view;
	private BaseFrameActivity mActivity;
	private RadioButton mSearchTalent;
	private RadioButton mTalentManage;
	private RadioGroup mRgHr;
	private RadioButton mRecoverHr;
	private RadioButton mCircleHr;
	private RadioButton mPostHr;
	/**
	 * 0 means no tab has been focused; fucusGroupOptionItem sets 1 to 5, in the order search,
	 * talent manage, recovery, circle, post.
	 */
	private int position=0;
	
	@Override
	protected int getLayout() {
		return R.layout.hr_bottom_layout;
	}

	@Override
	protected void initWidget(View parentView) {
		view = parentView;
		mActivity = (BaseFrameActivity) getActivity();
		initControls();
	}
	
	private void initControls(){
		mSearchTalent = (RadioButton) view.findViewById(R.id.rb_search_talent);
		mTalentManage = (RadioButton) view.findViewById(R.id.rb_talent_manage);
		mRecoverHr = (RadioButton) view.findViewById(R.id.rb_recover_hr);
		mCircleHr = (RadioButton) view.findViewById(R.id.rb_circle_hr);
		mPostHr = (RadioButton) view.findViewById(R.id.rb_post_hr);
		mRgHr = (RadioGroup) view.findViewById(R.id.rg_hr);
		// This fragment is its own listener, so every check change goes through onCheckedChanged.
		mRgHr.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Starts true so the first tap works. Each switch sets it false, and only a tab fragment's
	 * callback sets it true again; while it is false, checks change no fragment.
	 */
	private boolean bottomClick=true;
	public void lazyResetMainNavButton(){
		lazyResetGroupOptionItem();
	}
	
	public void lazyFucusMainNavButton(int viewId){
		lazyFucusGroupOptionItem(viewId);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Tapping the tab that is already focused changes nothing; a switch happens only when no
		// tab is focused yet or a different tab is checked.
		boolean needReplace = getCurFucusItem() == null || checkedId != getCurFucusItem();
		if(bottomClick==true && needReplace) {
			lazyResetMainNavButton();
			lazyFucusMainNavButton(checkedId);
			
			switch(checkedId){
			case R.id.rb_search_talent:
				// The stored value is the radio button's resource id, not the 1 to 5 index kept in
				// the position field.
				PreferenceUtils.put(mFrameActivity, "position", R.id.rb_search_talent);
				HrFindTalentPageFragment hftpf = getHrFindTalentPageFragment();
				replaceFragment(R.id.common_main_contianer, hftpf);
				setTitle(R.string.search_talent);
				bottomClick=false;
				break;
			case R.id.rb_talent_manage:
				PreferenceUtils.put(mFrameActivity, "position", R.id.rb_talent_manage);
				TalentManageFragment tmf = getTalentManageFragment();
				replaceFragment(R.id.common_main_contianer, tmf);
				setTitle(R.string.talent_manage);
				bottomClick=false;
				break;
			case R.id.rb_recover_hr:
				PreferenceUtils.put(mFrameActivity, "position", R.id.rb_recover_hr);
				RecoveryTalentFragment rtf = getRecoveryTalentFragment();
				replaceFragment(R.id.common_main_contianer, rtf);
				setTitle(R.string.recovery);
				bottomClick=false;
				break;
			case R.id.rb_circle_hr:
				PreferenceUtils.put(mFrameActivity, "position", R.id.rb_circle_hr);
				HrCircleFragment hcf = getHrCircleFragment();
				// The circle and post tabs pass a string tag with the replace; the post tab uses
				// "HrPostMngFragment" as its tag.
				replaceFragment(R.id.common_main_contianer, hcf,"HrCircleFragment");
				setTitle(R.string.circle);
				bottomClick=false;
				break;
			case R.id.rb_post_hr:
				PreferenceUtils.put(mFrameActivity, "position", R.id.rb_post_hr);
				HrEnterpriseMngFragment hemf = getHrEnterpriseMngFragment();
				replaceFragment(R.id.common_main_contianer, hemf,"HrPostMngFragment");
				setTitle(R.string.post_manage);
				bottomClick=false;
				break;
			}
		}
		
	}
	
	private HrPostMngFragment getHrPostMngFragment(){
		HrPostMngFragment hpmf  = (HrPostMngFragment) getFromActivity("main_nav_hpmf");
		if (hpmf == null) {
			hpmf = new HrPostMngFragment();
			hpmf.setStoreTag("main_nav_hpmf");
			hpmf.setStoreCache(true);
		}
		hpmf.setBottomOnCallBack(new ActionCallback() {
			
			@Override
			public void actCallback(boolean success, Object data) {
				bottomClick=true;
			}
		});
		return hpmf;
	}
	/**
	 * Reuses the fragment the activity already stores under "main_nav_hemf"; otherwise it creates
	 * one tagged for storage with caching on. The callback is set again on every call, so the
	 * reused instance also gives bottomClick back.
	 */
	private HrEnterpriseMngFragment getHrEnterpriseMngFragment(){
		HrEnterpriseMngFragment hemf  = (HrEnterpriseMngFragment) getFromActivity("main_nav_hemf");
		if (hemf == null) {
			hemf = new HrEnterpriseMngFragment();
			hemf.setStoreTag("main_nav_hemf");
			hemf.setStoreCache(true);
		}
		hemf.setBottomOnCallBack(new ActionCallback() {
			
			@Override
			public void actCallback(boolean success, Object data) {
				bottomClick=true;
			}
		});
		return hemf;
	}
	
	

	/**
	 * Same lookup-or-create as the other getters, under the key "main_nav_hcf".
	 */
	public HrCircleFragment getHrCircleFragment(){
		HrCircleFragment hcf = (HrCircleFragment) getFromActivity("main_nav_hcf");
		if (hcf == null) {
			hcf = new HrCircleFragment();
			hcf.setStoreTag("main_nav_hcf");
			hcf.setStoreCache(true);
		}
		hcf.setBottomOnCallBack(new ActionCallback() {
			
			@Override
			public void actCallback(boolean success, Object data) {
				bottomClick=true;
			}
		});
		return hcf;
	}
	
	/**
	 * Same lookup-or-create pattern, under the key "main_nav_rtf".
	 */
	public RecoveryTalentFragment getRecoveryTalentFragment(){
		RecoveryTalentFragment rtf = (RecoveryTalentFragment) getFromActivity("main_nav_rtf");
		if (rtf == null) {
			rtf = new RecoveryTalentFragment();
			rtf.setStoreTag("main_nav_rtf");
			rtf.setStoreCache(true);
		}
		rtf.setBottomOnCallBack(new ActionCallback() {
			
			@Override
			public void actCallback(boolean success, Object data) {
				bottomClick=true;
			}
		});
		return rtf;
	}
	
	/**
	 * Same lookup-or-create pattern, under the key "main_nav_tmf".
	 */
	public TalentManageFragment getTalentManageFragment(){
		TalentManageFragment tmf = (TalentManageFragment) getFromActivity("main_nav_tmf");
		if (tmf == null) {
			tmf = new TalentManageFragment();
			tmf.setStoreTag("main_nav_tmf");
			tmf.setStoreCache(true);
		}
		tmf.setBottomOnCallBack(new ActionCallback() {
			
			@Override
			public void actCallback(boolean success, Object data) {
				bottomClick=true;
			}
		});
		return tmf;
	}
	
	/**
	 * Same lookup-or-create pattern, under the key "main_nav_stf".
	 */
	public HrFindTalentPageFragment getHrFindTalentPageFragment(){
		HrFindTalentPageFragment stf = (HrFindTalentPageFragment) getFromActivity("main_nav_stf");
		if (stf == null) {
			stf = new HrFindTalentPageFragment();
			stf.setStoreTag("main_nav_stf");
			stf.setStoreCache(true);
		}
		stf.setBottomOnCallBack(new ActionCallback() {
			
			@Override
			public void actCallback(boolean success, Object data) {
				bottomClick=true;
			}
		});
		return stf;
	}
	
	/**
	 * Draws all five tabs in their normal look. Only talent manage and post get a badge, built
	 * from their stored counts, which default to "0" when unset.
	 */
	@Override
	public void resetGroupOptionItem() {
		//获取本地存储的值
		String talMngSum = (String) PreferenceUtils.get(mActivity, "talMngSum", "0");
		String postSum = (String) PreferenceUtils.get(mActivity, "postSum", "0");

		//初始化数字可以绑定的drawable
		Drawable drawableTalMngSum = BadgeDrawables.getBadgeDrawable(mFrameActivity, talMngSum, getResources().getDrawable(R.drawable.talent_manage_normal));
		Drawable drawablePostSum = BadgeDrawables.getBadgeDrawable(mFrameActivity, postSum, getResources().getDrawable(R.drawable.hrpost_normal));
		
		//设置红色小图片和数字
		mSearchTalent.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.search_talent_normal), null, null);
		mTalentManage.setCompoundDrawablesWithIntrinsicBounds(null, drawableTalMngSum, null, null);
		mRecoverHr.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.recovery_normal), null, null);
		mCircleHr.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.circle_normal), null, null);
		mPostHr.setCompoundDrawablesWithIntrinsicBounds(null, drawablePostSum, null, null);
	}
	
	/**
	 * Redraws the badges and then focuses the remembered tab again; when position is 0, every tab
	 * stays in its normal look.
	 */
	public void drawNumber(){
		resetGroupOptionItem();
		
		switch(position){
		case 1:
			fucusGroupOptionItem(R.id.rb_search_talent);
			break;
		case 2:
			fucusGroupOptionItem(R.id.rb_talent_manage);
			break;
		case 3:
			fucusGroupOptionItem(R.id.rb_recover_hr);
			break;
		case 4:
			fucusGroupOptionItem(R.id.rb_circle_hr);
			break;
		case 5:
			fucusGroupOptionItem(R.id.rb_post_hr);
			break;
		}
	}
	
	@Override
	public void fucusGroupOptionItem(int viewId) {
		switch(viewId){
			case R.id.rb_search_talent:
				mSearchTalent.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.search_talent_focus), null, null);
				position=1;
				break;
			case R.id.rb_talent_manage:
				mTalentManage.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.talent_manage_focus), null, null);
				// Opening talent manage takes its badge count off the total, then clears that
				// count.
				position=2;
				initIconNum();
				PreferenceUtils.put(mActivity, "talMngSum", "0");
				break;
			case R.id.rb_recover_hr:
				mRecoverHr.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.recovery_focus), null, null);
				position=3;
				break;
			case R.id.rb_circle_hr:
				mCircleHr.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.circle_focus), null, null);
				position=4;
				break;
			case R.id.rb_post_hr:
				mPostHr.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hrpost_focus), null, null);
				position=5;
				initIconNum();
				PreferenceUtils.put(mActivity, "postSum", "0");
				break;
			}
		// For talent manage and post, initIconNum has already run before their count was zeroed,
		// so this second run subtracts 0. Example: iconSum "7" and talMngSum "3" give 4 on the
		// first run and 4 again here. For the other tabs it subtracts nothing and only rewrites
		// iconSum, with any negative value stored as 0.
		initIconNum();
	}
	
	//获取原有的图标的数字减去点击的那个数字
	private void initIconNum() {
		//获取存储的想要点击的icon的值
		String talMngSum = (String) PreferenceUtils.get(mActivity, "talMngSum", "0");
		String postSum = (String) PreferenceUtils.get(mActivity, "postSum", "0");
		
		String iconSum = (String) PreferenceUtils.get(mFrameActivity, "iconSum", "0");
		// An empty total is read as 0. talMngSum and postSum get no such guard, so an empty or
		// non-numeric stored value makes Integer.valueOf throw NumberFormatException.
		if(StringUtils.isEmpty(iconSum)){
			iconSum = "0";
		}
		int total = Integer.valueOf(iconSum);
		int talMngSumNumber = Integer.valueOf(talMngSum);
		int postSumNumber = Integer.valueOf(postSum);
		// Only the focused tab's count is taken off. Example: iconSum 7 with a focused count of 3
		// gives 4; a negative result is stored as 0.
		int clickedNumber = position == 2 ? talMngSumNumber : (position == 5 ? postSumNumber : 0);
		int result = total - clickedNumber;
		System.out.println(result + ">>>>>>>>>>>>>result");
		if(result<=0){
			result=0;
		}
		String resultStr = result+"";
		System.out.println(resultStr+">>>>>>>>>>>>>>>>>>>>");
		PreferenceUtils.put(mFrameActivity, "iconSum", resultStr);
	}

}
