/*
 * Hosts the HR home screen as a pager of four tab pages. Each page fragment is paired with the tab
 * view at the same list index, and the base pager class is given the layout, the pager view and
 * both lists.
 */
package com.valberix.mobile.android.modules.start.fragment;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseViewPagerFragment;
import com.valberix.mobile.android.aframe.widget.viewpager.CustomViewPager;
import com.valberix.mobile.android.modules.hcircle.fragment.HrCircleFragment;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrFindTalentPageFragment;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostMngFragment;
import com.valberix.mobile.android.modules.htalentmng.fragment.TalentManageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * HR主页面
 */
public class HrMainFragment extends BaseViewPagerFragment{

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Called after the base setup has run.
        setFixed(true);
    }

    @Override
    protected CustomViewPager getViewPage(View view) {
        CustomViewPager customViewPager ;
        customViewPager=(CustomViewPager) view.findViewById(R.id.vp_viewpager_view);
        return customViewPager;
    }


    @Override
    protected int getLayout() {
        return R.layout.hr_main_layout;
    }

    @Override
    protected List<Fragment> getTabFragments() {
        List<Fragment> fragmentList=new ArrayList<Fragment>();
        // The list order sets the page order: find talent, talent management, circle and then post
        // management. It must stay aligned with getTabViewGroups.
        fragmentList.add(0, new HrFindTalentPageFragment());
        fragmentList.add(1, new TalentManageFragment());
        fragmentList.add(2, new HrCircleFragment());
        fragmentList.add(3, new HrPostMngFragment());
        return fragmentList;
    }

    @Override
    protected List<ViewGroup> getTabViewGroups(View convertView) {
        List<ViewGroup> viewList=new ArrayList<ViewGroup>();
        // The position in this list, not the number in a view id, decides which page a tab opens;
        // tab4 and tab5 fill positions 2 and 3.
        viewList.add(0, (ViewGroup) convertView.findViewById(R.id.ll_viewpager_tab1));
        viewList.add(1, (ViewGroup) convertView.findViewById(R.id.ll_viewpager_tab2));
        viewList.add(2, (ViewGroup) convertView.findViewById(R.id.ll_viewpager_tab4));
        viewList.add(3, (ViewGroup) convertView.findViewById(R.id.ll_viewpager_tab5));

        return viewList;
    }
}
