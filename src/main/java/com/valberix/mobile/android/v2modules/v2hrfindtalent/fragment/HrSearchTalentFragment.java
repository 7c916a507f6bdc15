/*
 * Sets up a three-tab pager for HR talent search with job, hot search and search history pages,
 * and pairs each tab's page with its title by list index.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.ThirdViewPagerFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHopePostFragment;

import java.util.ArrayList;
import java.util.List;

public class HrSearchTalentFragment extends ThirdViewPagerFragment {

	@Override
	protected List<Fragment> getTabFragments() {
		// The order here must match getTabText, because index i in both lists describes the same
		// tab.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new TalentHopePostFragment());
		fragments.add(new HrSearchTalentHotFragment());
		fragments.add(new HrHistoryFragment());
		return fragments;
	}

	@Override
	protected List<String> getTabText() {
		List<String> tabTexts = new ArrayList<String>();

		tabTexts.add("职位");
		tabTexts.add("热门搜索");
		tabTexts.add("搜索历史");
		return tabTexts;
	}

	@Override
	protected int getLayout() {
		return R.layout.common_viewpager_third_style1_layout;
	}

	public void save(String sb) {

	}

}
