/*
 * Two-tab pager fragment built on CommonViewPagerFragment. It supplies the pager view, the two tab
 * containers and text views, the layout and the tab colours, and it moves a line view under the
 * selected tab. getTabLineView measures the first tab's text and stores the width.
 * getTabMetricWidth reuses that width to compute a left margin that centres both tabs and a 40dp
 * gap on screen. onPageScrolled places the line from these values, so a call to getTabMetricWidth
 * made before getTabLineView gets a width of 0.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.fragment;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonViewPagerFragment;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.aframe.widget.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CasetTowvViewpager extends  CommonViewPagerFragment {

    //标签1
    private View tv_viewpager_tab1;
    /**
     * Measured pixel width of the first tab's text view; stays 0 until getTabLineView runs.
     */
    private int width;

    /**
     * Width in pixels used for each tab step of the line; copied from width in getTabMetricWidth.
     */
    private int tabMetricWidth = 0;

    /**
     * Gap in pixels between the two tabs: 40dp converted with the screen density.
     */
    private int distance;

    /**
     * Left offset in pixels that centres both tabs and the gap across the screen width.
     */
    private int marginleft=0;


    /**
     * 获取ViewPage对象
     *
     * @param mFragmentView
     * @return
     */
    @Override
    protected CustomViewPager getViewPage(View mFragmentView) {
        return (CustomViewPager) mFragmentView.findViewById(R.id.vp_viewpager_view);
    }

    /**
     * viewpage内部子fragemnt的集合，根据tab个数去填充不同的fragment
     *
     * @return 必须要有的进行重写
     */
    @Override
    protected List<Fragment> getTabFragments() {
        return null;
    }

    /**
     * tab显示的内容区位置底部被线性布局填充
     *
     * @param mFragmentView
     * @return 子类进行重写
     */
    @Override
    protected List<ViewGroup> getTabViewGroups(View mFragmentView) {
        List<ViewGroup> viewGroupList = new ArrayList<>();
        viewGroupList.add((ViewGroup) mFragmentView.findViewById(R.id.ll_viewpager_tab1));
        viewGroupList.add((ViewGroup) mFragmentView.findViewById(R.id.ll_viewpager_tab2));

        return viewGroupList;
    }

    /**
     * tab上面显示的TEXTVIEW
     *
     * @param mFragmentView
     * @return
     */
    @Override
    protected List<TextView> getTabViews(View mFragmentView) {
        List<TextView> tabViews = new ArrayList<>();
        tabViews.add((TextView) mFragmentView.findViewById(R.id.tv_viewpager_tab1));
        tabViews.add((TextView) mFragmentView.findViewById(R.id.tv_viewpager_tab2));
        return tabViews;
    }

    /**
     * tab上面显示的textvie
     *
     * @return
     */
    @Override
    protected List<String> getTabText() {
        return null;
    }

    /**
     * tab滑动的下面线条
     *
     * @param mFragmentView
     * @return
     */
    @Override
    protected View getTabLineView(View mFragmentView) {
        tv_viewpager_tab1 = mFragmentView.findViewById(R.id.tv_viewpager_tab1);
        // UNSPECIFIED specs let the view report its natural size even though it may not have been
        // laid out yet, when getWidth would still be 0.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tv_viewpager_tab1.measure(w, h);
        width =  tv_viewpager_tab1.getMeasuredWidth();

        return mFragmentView.findViewById(R.id.ll_viewpager_tabline);

    }

    /**
     * 要显示的整个布局
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.cast_common_viewpager_tow;
    }

    /**
     * 未选中时候的字体颜色
     */
    @Override
    protected int getTabTextColor() {
        return Color.parseColor("#649340");
    }

    /**
     * 选中时候的字体颜色
     *
     * @return
     */
    @Override
    protected int getSelectedTabTextColor() {
        return Color.parseColor("#FFFFFF");
    }

    /**
     * 未选中时候的背颜色
     *
     * @return
     */
    @Override
    protected int getTabBackgroundColor() {
        return Color.parseColor("#00000000");
    }

    /**
     * 选中时候的背颜色
     *
     * @return
     */
    @Override
    protected int getSelectedTabBackgroundColor() {
        return Color.parseColor("#00000000");
    }
    @Override
    public int getTabMetricWidth(int tabs) {
        distance = DensityUtils.dpToPx(mFrameActivity, 40.0F);
        tabMetricWidth = width;
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        // Example: a 1080px screen, 200px tabs and a 120px gap (40dp at density 3) give (1080 -
        // 400 - 120) / 2 = 280.
        marginleft=(w_screen-tabMetricWidth*2-distance)/2;
        return tabMetricWidth;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        // mTabline comes from the base class; without it there is nothing to move.
        if (null != mTabline) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabline
                    .getLayoutParams();

            // On the first tab the line follows the swipe. With a positionOffset of 0.5, a 200px
            // tab and a 280px margin, this gives 0 + 100 + 280 = 380.
            if (this.curTabIndex == 0) {
                layoutParams.leftMargin = (int) (this.curTabIndex
                        * tabMetricWidth + positionOffset * tabMetricWidth+marginleft);
            }else if(1==curTabIndex){
                // On the second tab positionOffset is not used and the line sits at the second
                // tab's start: 280 + 120 + 200 = 600 in the example above.
                layoutParams.leftMargin =marginleft+distance+tabMetricWidth;
            }
                mTabline.setLayoutParams(layoutParams);
            }


    }
    }
