/*
 * Sets up a talent resume screen with a fixed title, in the order of the base activity's hooks. No
 * intent data is read. The main container gets a resume fragment with the personal highlight,
 * attachment-view and video sections turned on, and the bottom container gets an options fragment
 * with the recommend and choose actions turned on. Both listeners only call their base
 * implementations, so taps behave as the base listener classes define.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.OnActResumeOperateListener;
import com.valberix.mobile.android.common.listener.OnActTalentOperateListener;
import com.valberix.mobile.android.modules.hr.fragment.TalentDetailOptionFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

/**
 * 查看人才详情
 */
public class CopyOfTalentDetailActivity extends BaseFrameActivity{
	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_back, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle("某某的简历");
	}

	@Override
	protected void initMainWidget() {
		// Sections are switched on and the listener is attached before the fragment is placed in
		// the main container.
		TalentResumeFragment fragment=new TalentResumeFragment();
		fragment.setVisibility(TalentResumeFragment.ViewIds.personFigureId, View.VISIBLE);
		fragment.setVisibility(TalentResumeFragment.ViewIds.attachViewId, View.VISIBLE);
		fragment.setVisibility(TalentResumeFragment.ViewIds.shootVideoId, View.VISIBLE);
		fragment.setOnActResumeOperateListener(new ResumeOperateListener());
		fragment.lazySetFemaleBackgroud();
		this.replaceFragment(MainContainerIds.mainContainerId, fragment);
	}

	@Override
	protected void initBottomWidget() {
		TalentDetailOptionFragment fragment = new TalentDetailOptionFragment();
		fragment.setVisibility(TalentDetailOptionFragment.OperateIds.recommendId, View.VISIBLE);
		fragment.setVisibility(TalentDetailOptionFragment.OperateIds.chooseId, View.VISIBLE);
		this.replaceFragment(BottomContainerIds.bottomContainerId, fragment);
		// The listener is attached after the fragment has been placed in the bottom container.
		fragment.setOnActTalentOperateListener(new TalentOperateListener());
	}
	/**
	 * Both overrides defer to OnActTalentOperateListener, so this class adds no behavior of its
	 * own.
	 */
	private class TalentOperateListener extends OnActTalentOperateListener {
		@Override
		public void actTalentOperate(View icon) {
			super.actTalentOperate(icon);
		}
		@Override
		public void actTalentExtraOperate(View icon) {
			super.actTalentExtraOperate(icon);
		}
	}
	/**
	 * Both overrides defer to OnActResumeOperateListener, so this class adds no behavior of its
	 * own.
	 */
	private class ResumeOperateListener extends OnActResumeOperateListener {
		@Override
		public void actResumeOperate(View icon) {
			super.actResumeOperate(icon);
		}
		@Override
		public void actResumeExtraOperate(View icon) {
			super.actResumeExtraOperate(icon);
		}
	}
}
