/*
 * Hosts the talent-side main screen in the three containers of a BaseFrameActivity: a left menu, a
 * main page and a bottom navigation bar. The left and bottom fragments are fetched by tag through
 * getStoreFragment when the activity is constructed. On a miss they are built, tagged and flagged
 * for caching, so the init hooks reuse those same instances. The main container shows the page
 * that the bottom fragment hands out from getTelentNavActionPageFragment. The bottom bar is reset
 * and focused on rb_find_job before it is placed.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ActivityWindowUtil;
import com.valberix.mobile.android.common.support.SendBean;
import com.valberix.mobile.android.modules.talent.fragment.TalentBottomFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentLeftMenuFragment;

public class CopyOfTalentMainActivity extends BaseFrameActivity {

	private TalentLeftMenuFragment leftFragment;
	private TalentBottomFragment bottomFragment;
	private SendBean send;
	public CopyOfTalentMainActivity() {
		// Both fields are resolved once per instance, so the init hooks place exactly the objects
		// the store lookup returned.
		leftFragment = getTalentLeftMenuFragment();
		bottomFragment = this.getTalentBottomFragment();
	}

	@Override
	protected void initData(Intent intent) {
		// A missing "send" extra leaves the field null, and a Serializable of another type makes
		// the cast throw.
		send = (SendBean) this.getIntent().getSerializableExtra("send");
	}

	@Override
	protected void initHeadWidget() {

		replaceFragment(LeftContainerIds.leftContainerId, leftFragment);
		ActivityWindowUtil.setWindowStyle(this, true);
	}

	@Override
	protected void initMainWidget() {
		// The main page is obtained from the bottom fragment rather than created here.
		replaceFragment(MainContainerIds.mainContainerId,
				bottomFragment.getTelentNavActionPageFragment());

	}

	@Override
	protected void initBottomWidget() {

		// The reset runs before the focus call, so the focus on rb_find_job is the last change
		// applied.
		bottomFragment.lazyResetMainNavButton();
		bottomFragment.lazyFucusMainNavButton(R.id.rb_find_job);

		replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
	}

	private TalentBottomFragment getTalentBottomFragment() {
		// Looks up the cached instance under "main_talent_bottom". On a miss, a new fragment is
		// tagged with that same key and marked for store caching.
		TalentBottomFragment bottomFragment = (TalentBottomFragment) getStoreFragment("main_talent_bottom");
		if (bottomFragment == null) {
			bottomFragment = new TalentBottomFragment();
			bottomFragment.setStoreTag("main_talent_bottom");
			bottomFragment.setStoreCache(true);
		}
		return bottomFragment;
	}

	private TalentLeftMenuFragment getTalentLeftMenuFragment() {
		// Same lookup-or-create rule as the bottom fragment, under the key "main_talent_left".
		TalentLeftMenuFragment leftFragment = (TalentLeftMenuFragment) getStoreFragment("main_talent_left");
		if (leftFragment == null) {
			leftFragment = new TalentLeftMenuFragment();
			leftFragment.setStoreTag("main_talent_left");
			leftFragment.setStoreCache(true);
		}
		return leftFragment;
	}

}
