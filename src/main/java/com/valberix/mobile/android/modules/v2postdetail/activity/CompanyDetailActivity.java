/*
 * Shows one company's details on its own screen. The intent's entpId is stored as an activity
 * parameter, and CompanyDetailFragment reads it back through getParamStringActivity. That fragment
 * fills the main container. The header shows the company name, or a fixed title when no name was
 * sent, and the screen has no bottom bar.
 */
package com.valberix.mobile.android.modules.v2postdetail.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CompanyDetailFragment;

public class CompanyDetailActivity extends BaseFrameActivity {
	/**
	 * Used only for the header title, and null when the caller sends no entpName extra.
	 */
	private String entpName;

	@Override
	protected void initData(Intent intent) {
		String entpId = intent.getStringExtra("entpId");
		entpName = intent.getStringExtra("entpName");
		storeParam("entpId", entpId);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		// A null or empty name falls back to the fixed title.
		if (StringUtils.isEmpty((CharSequence) entpName)) {
			setTitle("公司详情");
		} else {
			setTitle(entpName);
		}
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), getCompanyDetailFragment());
	}

	/**
	 * Each call makes a new fragment, and a subclass can override this to put a different fragment
	 * in the main container.
	 */
	protected CompanyDetailFragment getCompanyDetailFragment() {
		return new CompanyDetailFragment();
	}

	@Override
	protected void initBottomWidget() {

	}

}
