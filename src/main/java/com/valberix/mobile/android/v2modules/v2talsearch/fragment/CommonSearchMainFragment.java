/*
 * Search screen pager with three tabs: the post tab, hot searches and search history. getTabText
 * and getTabFragments return lists in the same order, so index i of one matches index i of the
 * other. The tab fragments are created once and reused, but a new list is built on each call. A
 * result of 102 for request 100 is passed up to the host activity, which then finishes.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.ThirdViewPagerFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHopePostFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchMainFragment extends ThirdViewPagerFragment {
    private TalentHopePostFragment talentHopePostFragment;
    private SearchHotTabFragment searchHotTabFragment;
    private SearchHistoryTabFragment searchHistoryTabFragment;
    private List<String> mTabTitles;

    /**
     * Result code that means a job search was chosen. The same value appears in the sibling tab
     * fragments.
     */
    private int to_find_job = 102;//找工作

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        setFixed(true);
    }

    @Override
    protected List<String> getTabText() {
        if(mTabTitles == null){
            mTabTitles = new ArrayList<String>();
            mTabTitles.add("职位");
            mTabTitles.add("热门搜索");
            mTabTitles.add("历史记录");
        }
        return mTabTitles;
    }

    @Override
    protected List<Fragment> getTabFragments() {
        if(talentHopePostFragment == null){
            talentHopePostFragment = new TalentHopePostFragment();
        }
        if(searchHotTabFragment == null){
            searchHotTabFragment = new SearchHotTabFragment();
        }
        if(searchHistoryTabFragment == null){
            searchHistoryTabFragment = new SearchHistoryTabFragment();
        }
        // A fresh list is returned each time, but it holds the same cached fragment instances.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(talentHopePostFragment);
        list.add(searchHotTabFragment);
        list.add(searchHistoryTabFragment);
        return list;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_viewpager_third_style1_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result 102 closes the screen, and the same code is set on the host
        // so the caller sees it. Any other request or result is ignored.
        if(requestCode == 100 && resultCode == to_find_job){
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }
}
