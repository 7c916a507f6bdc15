/*
 * Fills the talent home's four bottom options for a user who is not logged in. The pattern matches
 * the logged-in variant: each actOption method fetches a main fragment and a header fragment
 * through a lookup-or-create getter and swaps them into the main and head containers, in that
 * order. Getters return the instance the activity already holds under a fixed tag, or build one
 * with that tag and its store-cache flag. This class overrides neither the message tip methods nor
 * getUserType.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2talfindjob.fragment.TalentFindjobNoLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talfindjob.fragment.TalentFindjobNoLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentMsgNoLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentMsgNoLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyNoLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyNoLoginedMainFragment;

public class TalentIndexNoLoginedBottomFragment extends
		CommonTalentIndexBottomFragment {

	@Override
	protected void actOption4() {
		// 设置主面板
		TalentMyNoLoginedMainFragment contentFragment = getTalentMyNoLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentMyNoLoginedHeaderFragment headFragment = getTalentMyNoLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	@Override
	protected void actOption3() {
		TalentMsgNoLoginedMainFragment contentFragment = getTalentMsgNoLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentMsgNoLoginedHeaderFragment headFragment = getTalentMsgNoLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	@Override
	protected void actOption2() {
		TalentFindjobNoLoginedMainFragment contentFragment = getTalentFindjobNoLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentFindjobNoLoginedHeaderFragment headFragment = getTalentFindjobNoLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	@Override
	protected void actOption1() {
		TalentIndexNoLoginedMainFragment contentFragment = getTalentIndexNoLoginedMainFragment();
		replaceFragment(R.id.common_main_contianer, contentFragment);
		TalentIndexNoLoginedHeaderFragment headFragment = getTalentIndexNoLoginedHeaderFragment();
		replaceFragment(R.id.common_head_contianer, headFragment);
	}

	/**
	 * The tag strings are the same ones TalentIndexLoginedBottomFragment uses. The cast therefore
	 * assumes that whatever the activity holds under "main_nav_my" is this no-login class.
	 */
	public TalentMyNoLoginedMainFragment getTalentMyNoLoginedMainFragment() {
		String storeTag = "main_nav_my";
		TalentMyNoLoginedMainFragment fragment = (TalentMyNoLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMyNoLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	public TalentMyNoLoginedHeaderFragment getTalentMyNoLoginedHeaderFragment() {
		String storeTag = "header_nav_my";
		TalentMyNoLoginedHeaderFragment fragment = (TalentMyNoLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMyNoLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * Lookup-or-create under "main_nav_msg", which option 3 uses for its main panel.
	 */
	public TalentMsgNoLoginedMainFragment getTalentMsgNoLoginedMainFragment() {
		String storeTag = "main_nav_msg";
		TalentMsgNoLoginedMainFragment fragment = (TalentMsgNoLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMsgNoLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * Private, so only actOption3 in this class reaches it.
	 */
	private TalentMsgNoLoginedHeaderFragment getTalentMsgNoLoginedHeaderFragment() {
		String storeTag = "header_nav_msg";
		TalentMsgNoLoginedHeaderFragment fragment = (TalentMsgNoLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentMsgNoLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * The only getter here whose new fragment is created with setStoreCache(false); the find-job
	 * header is created with true.
	 */
	public TalentFindjobNoLoginedMainFragment getTalentFindjobNoLoginedMainFragment() {
		String storeTag = "main_nav_findjob";
		TalentFindjobNoLoginedMainFragment fragment = (TalentFindjobNoLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentFindjobNoLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(false);
		}
		return fragment;
	}

	public TalentFindjobNoLoginedHeaderFragment getTalentFindjobNoLoginedHeaderFragment() {
		String storeTag = "header_nav_findjob";
		TalentFindjobNoLoginedHeaderFragment fragment = (TalentFindjobNoLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentFindjobNoLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * Option 1 shows this package's no-login index main fragment under the tag "main_nav_index".
	 */
	public TalentIndexNoLoginedMainFragment getTalentIndexNoLoginedMainFragment() {
		String storeTag = "main_nav_index";
		TalentIndexNoLoginedMainFragment fragment = (TalentIndexNoLoginedMainFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentIndexNoLoginedMainFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

	/**
	 * Supplies the header shown with option 1, TalentIndexNoLoginedHeaderFragment, whose
	 * right-hand text opens the login screen.
	 */
	public TalentIndexNoLoginedHeaderFragment getTalentIndexNoLoginedHeaderFragment() {
		String storeTag = "header_nav_index";
		TalentIndexNoLoginedHeaderFragment fragment = (TalentIndexNoLoginedHeaderFragment) getFromActivity(storeTag);
		if (fragment == null) {
			fragment = new TalentIndexNoLoginedHeaderFragment();
			fragment.setStoreTag(storeTag);
			fragment.setStoreCache(true);
		}
		return fragment;
	}

}
