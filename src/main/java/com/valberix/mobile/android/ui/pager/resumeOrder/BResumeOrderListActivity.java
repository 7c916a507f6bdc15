/*
 * Shows a two-tab order list, paid and unpaid, with each tab a BresumeOrderFragment paged by a
 * ViewPager and a MagicIndicator tab strip above it. initView inflates the layout, builds the tab
 * titles, wires the indicator, creates both fragments with a "status" argument and then picks the
 * starting tab from the "number" intent extra. The indicator follows the pager through page-change
 * listeners, and tapping a tab moves the pager, so the two stay in step whichever one the user
 * touches. launch and launchWithNumber are the entry points; only the second chooses the starting
 * tab.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.home.FragmentTitlePagerAdapter;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@NavigationBarStyle(titleText = "我的订单", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class BResumeOrderListActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;


    /**
     * Created fresh in each initView call and held so the activity keeps a handle on the paid
     * ("1") and unpaid ("0") pages.
     */
    private BresumeOrderFragment paidFragment;
    private BresumeOrderFragment unpaidFragment;

    /**
     * Builds the tab strip from savedItems. The list's size sets the tab count, and its order must
     * match the pager's pages, since the title at index i moves the pager to page i. It uses
     * viewpager and magic_indicator, so it runs after setContentView.
     */
    private void initMagicIndicator(List<String> savedItems) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return savedItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setColors(ColorUtils.getColor(R.color.color007ee4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color666666));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color007ee4));
                titleView.setText(savedItems.get(index));
                // A tap only changes the pager page; the indicator then updates through the
                // pager's page-change listeners.
                titleView.setOnClickListener(view -> onTabClick(index, view));
                return titleView;
            }

            private void onTabClick(final int index, View view) {
                viewpager.setCurrentItem(index);
            }
        });

        magic_indicator.setNavigator(commonNavigator);
        // Adds a 15dp gap between neighbouring titles, taken from the divider's intrinsic width.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(BResumeOrderListActivity.this, 15.0);
            }
        });
        // Animates the indicator to each newly selected position over 300ms with an overshoot; it
        // is fed page selections by the listener below.
        final FragmentContainerHelper mBinder = new FragmentContainerHelper(magic_indicator);
        mBinder.setInterpolator(new OvershootInterpolator(2.0f));
        mBinder.setDuration(300);
        //页面切换时同步指示器的选中状态
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinder.handlePageSelected(position);
            }
        });
    }


    /**
     * Opens the list on the first tab, since no "number" extra is set and initView defaults it to
     * 0.
     */
    public static void launch() {
        ActivityNavigator.startActivity(BResumeOrderListActivity.class);
    }


    /**
     * Opens the list with number as the starting tab index: 0 for paid and 1 for unpaid, following
     * the order in which initView adds the fragments.
     */
    public static void launchWithNumber(int number) {
        ActivityNavigator.startActivityConfigured(BResumeOrderListActivity.class, new ActivityNavigator.IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("number", number);
            }
        });
    }

    /**
     * Reapplies the navigation bar offset and the light status bar on every resume, not only at
     * creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout comes first because every view used below lives in it.
        setContentView(R.layout.activity_bresume_order_list);
        navigationbar.setTitle(getString(R.string.My_order));
        // The order here fixes the tab order: index 0 is the paid title and index 1 the unpaid
        // one.
        List<String> datas = new ArrayList<>();
        datas.add(getString(R.string.paid));
        datas.add(getString(R.string.Unpaid));
        initMagicIndicator(datas);
        // The "status" argument is the only difference between the two fragments: "1" for the paid
        // page and "0" for the unpaid one.
        Bundle resumePaid = new Bundle();
        resumePaid.putString("status", "1");
        Bundle resumeUnPaid = new Bundle();
        resumeUnPaid.putString("status", "0");
        FragmentTitlePagerAdapter tip = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        paidFragment = new BresumeOrderFragment();
        unpaidFragment = new BresumeOrderFragment();
        paidFragment.setArguments(resumePaid);
        unpaidFragment.setArguments(resumeUnPaid);
        // The titles passed to the adapter are empty because tab text comes from the indicator's
        // list, not from the pager adapter.
        tip.addFragment(paidFragment, "");
        tip.addFragment(unpaidFragment, "");
        viewpager.setAdapter(tip);
        // Forwards scroll offsets as well as selections, so the indicator line can move along with
        // a drag and not only jump when a page settles.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // The starting tab comes from the "number" extra and defaults to 0 (paid). ViewPager
        // clamps an out-of-range value, so 5 would land on page 1.
        viewpager.setCurrentItem( getIntent().getIntExtra("number", 0));
    }

    /**
     * Returns null: this screen works without a presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }
}
