/*
 * Adapts the shared view-pager base to a two-tab layout. Each view hook looks up a fixed id in
 * common_viewpager_two_layout and returns the pager, the tab containers, the tab labels or the tab
 * line, and the color hooks return fixed hex colors.
 */
package com.valberix.mobile.android.common.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonViewPagerFragment;
import com.valberix.mobile.android.aframe.widget.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * viewPager + 2个Tab的基类
 * 注意：
 *     务必在视图上实现以下6项:
 *          1.R.id.vp_viewpager_view
 *          2.R.id.tv_viewpager_tab1
 *          3.R.id.tv_viewpager_tab2
 *          4.R.id.ll_viewpager_tab1
 *          5.R.id.ll_viewpager_tab2
 *          6.R.id.ll_viewpager_tabline
 */
public abstract class TwoViewPagerFragment extends CommonViewPagerFragment
{
    
    
    @Override
    protected CustomViewPager getViewPage(View view)
    {
        return (CustomViewPager)view.findViewById(R.id.vp_viewpager_view);
    }
    
    @Override
    protected List<ViewGroup> getTabViewGroups(View view)
    {
        // The containers here and the labels in getTabViews are listed in the same tab order, so
        // index i in both lists refers to the same tab. Each cast fails if the view at that id has
        // a different type.
        List<ViewGroup> list = new ArrayList<ViewGroup>();
        list.add((ViewGroup)view.findViewById(R.id.ll_viewpager_tab1));
        list.add((ViewGroup)view.findViewById(R.id.ll_viewpager_tab2));
        return list;
    }

    @Override
    protected List<TextView> getTabViews(View view)
    {
        List<TextView> list = new ArrayList<TextView>();
        list.add((TextView)view.findViewById(R.id.tv_viewpager_tab1));
        list.add((TextView)view.findViewById(R.id.tv_viewpager_tab2));
        return list;
    }

    @Override
    protected View getTabLineView(View view)
    {
        return view.findViewById(R.id.ll_viewpager_tabline);
    }
    
    @Override
    protected int getLayout()
    {
        return R.layout.common_viewpager_two_layout;
    }
    
    @Override
    protected int getTabTextColor()
    {
        return Color.parseColor("#535353");
    }

    @Override
    protected int getSelectedTabTextColor()
    {
        return Color.parseColor("#77b548");
    }

    @Override
    protected int getTabBackgroundColor()
    {
        return Color.parseColor("#FFFFFF");
    }

    @Override
    protected int getSelectedTabBackgroundColor()
    {
        // This differs from getTabBackgroundColor, so a selected tab changes its background as
        // well as its text color.
        return Color.parseColor("#F0EFF5");
    }

}
