/*
 * Fills the logged-in talent home's four bottom options. Each actOption method fetches a
 * main-panel fragment and a header fragment and swaps them into the shared main and head
 * containers, main first. Every fragment comes from a getter that first asks the activity for one
 * stored under a fixed tag, and builds a new one with its tag and store-cache flag set only when
 * none is found, so repeated taps reuse the stored instance. The class also shows or hides the
 * red-dot tip and reports the user type string "0".
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2talfindjob.fragment.TalentFindjobLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talfindjob.fragment.TalentFindjobLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentMsgLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentMsgLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyLoginedMainFragment;

public class TalentIndexLoginedBottomFragment extends CommonTalentIndexBottomFragment {
	@Override
	protected void actOption4() {
		// 设置主面板
		TalentMyLoginedMainFragment contentFragment = getTalentMyLoginedMainFragment();
		// The main container is replaced before the head container, the same order every option
		// follows.
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentMyLoginedHeaderFragment headFragment = getTalentMyLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	@Override
	protected void actOption3() {
		TalentMsgLoginedMainFragment contentFragment = getTalentMsgLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentMsgLoginedHeaderFragment headFragment = getTalentMsgLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	@Override
	protected void actOption2() {
		TalentFindjobLoginedMainFragment contentFragment = getTalentFindjobLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentFindjobLoginedHeaderFragment headFragment = getTalentFindjobLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	@Override
	protected void actOption1() {
		TalentIndexLoginedMainFragment contentFragment = getTalentIndexLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentIndexLoginedHeaderFragment headFragment = getTalentIndexLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	/**
	 * When getFromActivity finds something under the tag it is returned as is, and the cast
	 * assumes it is of this class. TalentIndexNoLoginedBottomFragment stores its own classes under
	 * the same tag strings, so both bottom variants read and write one set of tags. A newly built
	 * instance is created with setStoreCache(true).
	 */
	public TalentMyLoginedMainFragment getTalentMyLoginedMainFragment() {
		String storeTag = "main_nav_my";
		TalentMyLoginedMainFragment fragment = (TalentMyLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMyLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	public TalentMyLoginedHeaderFragment getTalentMyLoginedHeaderFragment() {
		String storeTag = "header_nav_my";
		TalentMyLoginedHeaderFragment fragment = (TalentMyLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMyLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * Same lookup-or-create pattern as the other getters, under the tag "main_nav_msg", which
	 * option 3 uses for its main panel.
	 */
	public TalentMsgLoginedMainFragment getTalentMsgLoginedMainFragment() {
		String storeTag = "main_nav_msg";
		TalentMsgLoginedMainFragment fragment = (TalentMsgLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMsgLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * Private, unlike the other getters, so only actOption3 in this class reaches it.
	 */
	private TalentMsgLoginedHeaderFragment getTalentMsgLoginedHeaderFragment() {
		String storeTag = "header_nav_msg";
		TalentMsgLoginedHeaderFragment fragment = (TalentMsgLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMsgLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * The only getter here whose new fragment gets setStoreCache(false). Every other fragment in
	 * these option pairs is created with true, including the header for this same option.
	 */
	public TalentFindjobLoginedMainFragment getTalentFindjobLoginedMainFragment() {
		String storeTag = "main_nav_findjob";
		TalentFindjobLoginedMainFragment fragment = (TalentFindjobLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentFindjobLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(false);
		}
		return fragment;
	}

	public TalentFindjobLoginedHeaderFragment getTalentFindjobLoginedHeaderFragment() {
		String storeTag = "header_nav_findjob";
		TalentFindjobLoginedHeaderFragment fragment = (TalentFindjobLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentFindjobLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * "main_nav_index" is the main-panel tag for option 1. Its class lives in this package, while
	 * the other options' classes come from the find-job, message and my packages.
	 */
	public TalentIndexLoginedMainFragment getTalentIndexLoginedMainFragment() {
		String storeTag = "main_nav_index";
		TalentIndexLoginedMainFragment fragment = (TalentIndexLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentIndexLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	public TalentIndexLoginedHeaderFragment getTalentIndexLoginedHeaderFragment() {
		String storeTag = "header_nav_index";
		TalentIndexLoginedHeaderFragment fragment = (TalentIndexLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentIndexLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * INVISIBLE hides the red dot but keeps its layout space. The option row therefore does not
	 * shift when showMsgTip sets it back to VISIBLE.
	 */
	@Override
	protected void hideMsgTip(View parentView) {
		// iv_point is looked up inside the view the base class passes in. If parentView lacks that
		// id, findViewById returns null and the setVisibility call throws.
		ImageView iv_redTip = (ImageView) parentView.findViewById(R.id.iv_point);
		iv_redTip.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void showMsgTip(View parentView) {
		ImageView iv_redTip = (ImageView) parentView.findViewById(R.id.iv_point);
		iv_redTip.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getUserType() {
		// The same "0" string that the logged-in index header passes to setIconSwitchClickEvent.
		return "0";
	}

}
