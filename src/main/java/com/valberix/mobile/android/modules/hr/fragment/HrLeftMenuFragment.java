/*
 * Builds the HR side menu from items that the base LeftMenuFragment supplies. The order of the
 * addView calls, not the getter calls, sets the display order: switch to talent, change password,
 * feedback, update version, then clear cache.
 */
package com.valberix.mobile.android.modules.hr.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.fragment.LeftMenuFragment;

public class HrLeftMenuFragment extends LeftMenuFragment{

	@Override
	protected void initOptionItems() {
		View view_updatePasswod = getUpdatePasswordItem();
		View view_feed_back = getFeedbackItem();
		View view_clear_cache = getClearCacheItem();
		View view_update_version = getUpdateVersionItem();
		View view_talent = getSwitchTalentItem();
		ll_content.addView(view_talent);
		ll_content.addView(view_updatePasswod);
		ll_content.addView(view_feed_back);
		ll_content.addView(view_update_version);
		ll_content.addView(view_clear_cache); 
	}

}
