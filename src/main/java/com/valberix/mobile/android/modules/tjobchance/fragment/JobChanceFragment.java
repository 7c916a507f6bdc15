/*
 * Three-tab job-chance page built on ThirdViewPagerFragment. getTabFragments and getTabText each
 * build their list once, pairing MyJobChanceTabFragment, InterviewNotifyTabFragment and
 * BeViewedTabFragment with their titles in the same order. After the base widget setup, the tab
 * content is fixed and the head is configured.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.ThirdViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment  工作机会三个tab主页面
 */
public class JobChanceFragment extends ThirdViewPagerFragment{

    private List<Fragment> mTabFragments;
    private List<String> mTabTitles;

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        //固定内容 并设置标题
        setFixed(true);
        // Runs after the base setup and setFixed, so the head is configured last.
        initHead();
    }

    @Override
    protected List<Fragment> getTabFragments() {
        // Both lists are cached. Index i of the fragment list matches index i of the title list,
        // so any reordering must change both lists together.
        if(mTabFragments == null){
            mTabFragments = new ArrayList<Fragment>();
            mTabFragments.add(new MyJobChanceTabFragment());
            mTabFragments.add(new InterviewNotifyTabFragment());
            mTabFragments.add(new BeViewedTabFragment());
        }
        return mTabFragments;
    }

    @Override
    protected List<String> getTabText() {
        if(mTabTitles == null){
            mTabTitles = new ArrayList<String>();
            mTabTitles.add("工作速递");
            mTabTitles.add("面试通知");
            mTabTitles.add("谁看过我");
        }
        return mTabTitles;
    }

    private void initHead() {
        // The head is reset first, and only the user icon and the title are made visible.
        mFrameActivity.getHeadFragment().resetVisibility();
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user,View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle(R.string.job_chance);
    }
}
