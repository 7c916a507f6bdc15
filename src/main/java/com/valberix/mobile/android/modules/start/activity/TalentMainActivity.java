/*
 * Hosts the talent-side main screen by placing a left menu, a find-job page and a bottom
 * navigation bar in the three BaseFrameActivity containers. The left and bottom fragments come
 * from the fragment store under fixed tags when the activity is constructed. On a miss they are
 * created, tagged and flagged for caching. The find-job page, by contrast, is a new
 * TalentFindJobPageFragment each time initMainWidget runs. The bottom bar is reset and focused on
 * rb_find_job before it is placed.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ActivityWindowUtil;
import com.valberix.mobile.android.modules.talent.fragment.TalentBottomFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentLeftMenuFragment;
import com.valberix.mobile.android.modules.tfindjob.fragment.TalentFindJobPageFragment;

public class TalentMainActivity extends BaseFrameActivity {

	private TalentLeftMenuFragment leftFragment;
	private TalentBottomFragment bottomFragment;

	public TalentMainActivity() {
		// Resolved at construction, so the init hooks always work on the stored or newly tagged
		// instances.
		leftFragment = getTalentLeftMenuFragment();
		bottomFragment = this.getTalentBottomFragment();
	}

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {

		replaceFragment(LeftContainerIds.leftContainerId, leftFragment);
		// Applied after the left menu is placed, with true passed on to ActivityWindowUtil.
		ActivityWindowUtil.setWindowStyle(this, true);
	}

	@Override
	protected void initMainWidget() {

		replaceFragment(MainContainerIds.mainContainerId,
				new TalentFindJobPageFragment());

	}

	@Override
	protected void initBottomWidget() {

		// The reset comes first, so the rb_find_job focus is the last change applied.
		bottomFragment.lazyResetMainNavButton();
		bottomFragment.lazyFucusMainNavButton(R.id.rb_find_job);

		replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
	}

	private TalentBottomFragment getTalentBottomFragment() {
		// Uses the same "main_talent_bottom" key as the other talent main screen in this package.
		// A miss creates, tags and caches a new instance.
		TalentBottomFragment bottomFragment = (TalentBottomFragment) getStoreFragment("main_talent_bottom");
		if (bottomFragment == null) {
			bottomFragment = new TalentBottomFragment();
			bottomFragment.setStoreTag("main_talent_bottom");
			bottomFragment.setStoreCache(true);
		}
		return bottomFragment;
	}

	private TalentLeftMenuFragment getTalentLeftMenuFragment() {
		// Same lookup-or-create rule, under "main_talent_left".
		TalentLeftMenuFragment leftFragment = (TalentLeftMenuFragment) getStoreFragment("main_talent_left");
		if (leftFragment == null) {
			leftFragment = new TalentLeftMenuFragment();
			leftFragment.setStoreTag("main_talent_left");
			leftFragment.setStoreCache(true);
		}
		return leftFragment;
	}

}
