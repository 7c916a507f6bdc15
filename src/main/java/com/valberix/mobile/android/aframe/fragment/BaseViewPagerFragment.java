package com.valberix.mobile.android.aframe.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.widget.viewpager.CustomViewPager;

import java.util.List;

/**
 * Tabbed fragment base that connects a CustomViewPager, a list of child fragments and optional tab
 * header views, all supplied by subclasses. initWidget reads the pager first and applies its fixed
 * flag. It then fetches both lists, gives each tab view a listener that selects the page at the
 * same index, and installs a FragmentPagerAdapter over the fragment list using the child fragment
 * manager. The page-change callbacks are empty hooks.
 */
public abstract class BaseViewPagerFragment extends BaseFrameFragment implements ViewPager.OnPageChangeListener {

    private CustomViewPager mViewPager;
    private List<Fragment> mTabFragments;
    private List<ViewGroup> mTabViewGroups;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void initWidget(View view) {
        initView(view);
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        mViewPager = getViewPage(view);
        // By default isFixed reads the pager's own flag, so this changes nothing unless a subclass
        // overrides isFixed. It must come after mViewPager is assigned.
        mViewPager.setFixed(isFixed());
        mTabFragments = getTabFragments();
        mTabViewGroups = getTabViewGroups(view);
        initTabViewGroups();
        // getItem and getCount read mTabFragments on each call, so the list must not be null.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public androidx.fragment.app.Fragment getItem(int arg0) {
                return mTabFragments.get(arg0);
            }

            @Override
            public int getCount() {
                return mTabFragments.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    private void initTabViewGroups() {
        // A null list means no tab headers; the i-th view selects page i.
        if (mTabViewGroups == null) {
            return;
        }
        ;
        for (int i = 0; i < mTabViewGroups.size(); i++) {
            ViewGroup vg = mTabViewGroups.get(i);
            vg.setOnClickListener(new TabClickListener(i));
        }
    }

    protected abstract List<Fragment> getTabFragments();

    protected abstract List<ViewGroup> getTabViewGroups(View tabFrament);

    protected abstract CustomViewPager getViewPage(View tabFrament);

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int arg0) {}

    protected boolean isFixed() {
        return mViewPager.isFixed();
    }

    /**
     * Lets subclasses change the pager's fixed state after the view has been initialised.
     */
    protected void setFixed(boolean isFixed) {
        mViewPager.setFixed(isFixed);
    }

    /**
     * 标题的点击监听器
     */
    private class TabClickListener implements View.OnClickListener {

        private int position;

        public TabClickListener(int position) {
            this.position = -1;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(position);
        }

    }

}
