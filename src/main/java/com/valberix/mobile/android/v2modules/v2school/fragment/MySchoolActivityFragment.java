/*
 * Hosts two tabs of the user's learning activities: the ones they created and the ones they
 * joined. The fragment list and the title list are each built on first request and then reused.
 * They must stay in the same order, because tab index i pairs fragment i with title i.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.common.fragment.TwoViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学习
 */
public class MySchoolActivityFragment extends TwoViewPagerFragment {

    private List<Fragment> mTabFragments;
    private List<String> mTabTitles;


    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Applied only after the base widget setup has run.
        setFixed(true);
    }

    @Override
    protected List<Fragment> getTabFragments() {
        if (mTabFragments == null) {
            mTabFragments = new ArrayList<>();
            mTabFragments.add(new MySchoolActivityCreateFragment());
            mTabFragments.add(new MySchoolActivityJoinFragment());
        }

        return mTabFragments;
    }

    @Override
    protected List<String> getTabText() {
        if (mTabTitles == null) {
            mTabTitles = new ArrayList<>();
            mTabTitles.add("我发布的");
            mTabTitles.add("我参与的");
        }
        return mTabTitles;
    }

}
