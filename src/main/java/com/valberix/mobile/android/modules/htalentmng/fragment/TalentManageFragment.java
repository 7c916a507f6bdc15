/*
 * Hosts the talent management screen as a fixed three-tab pager for interview screening,
 * recruitment and history records. Each tab's fragment and title list is built lazily once and
 * then cached. Index i of getTabText labels index i of getTabFragments, so the two lists must stay
 * in the same order.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.ThirdViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class TalentManageFragment extends ThirdViewPagerFragment {

	private List<String> mTabTitles;
	private List<Fragment> mTabFragments;

	@Override
	protected void initWidget(View container) {
		super.initWidget(container);
		setFixed(true);

		// 人才管理界面的标题
		initHead();

	}

	@Override
	protected List<Fragment> getTabFragments() {
		// Built only on the first call, so later calls return the same fragment instances.
		if (null == mTabFragments) {
			mTabFragments = new ArrayList<Fragment>();
			mTabFragments.add(new InterviewPickTabFragment());
			mTabFragments.add(new RecruitTalentTabFragment());
			mTabFragments.add(new HistoryTalentTabFragment());

		}
		return mTabFragments;
	}

	@Override
	protected List<String> getTabText() {
		if (null == mTabTitles) {
			mTabTitles = new ArrayList<String>();
			mTabTitles.add("面试筛选");
			mTabTitles.add("人才招聘");
			mTabTitles.add("历史记录");
		}

		return mTabTitles;

	}

	private void initHead() {
		// The header is reset first, then only the user icon and the title are made visible.
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle(R.string.talent_manage);
	}

}
