/*
 * Shows the user's live-stream previews on three pages in a ViewPager with a tab strip above it.
 * Each page is an AllMineJobfairFragment filtered by review state: "" for all, "1" for approved,
 * "2" for rejected. initView builds the tab titles, a navigator adapter that turns them into
 * clickable titles, and the pager adapter. A page-change listener passes scroll events to the
 * indicator and reloads the page that becomes selected. The fragment fields are set in initView
 * and read later by that listener and by onActivityResult, so initView must run first.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.Trailercreat.ReleaseLiveTrailerActivity;
import com.valberix.mobile.android.ui.pager.home.FragmentTitlePagerAdapter;
import com.valberix.mobile.android.ui.pager.mineJobFair.all.AllMineJobfairFragment;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Styles the navigation bar. initView later replaces the title text with the my_live string
 * resource.
 */
@NavigationBarStyle(backgroundColor = R.color.white,
                    titleText = "我的直播",
                    titleColor = R.color.color333333,
                    leftSrc = R.mipmap.image_back_gray_row)
public class MineJobFairActivity extends BaseActivity {

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.jobfair_vp)
    ViewPager jobfair_vp;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.push_trailer)
    ImageView push_trailer;//创建直播预告

    /**
     * These are kept as fields so the page listener and onActivityResult can call showRefreshing
     * on a specific page. Their pager indices are 0 for all, 1 for approved and 2 for rejected.
     */
    private AllMineJobfairFragment approvedFragment;//审核通过
    private AllMineJobfairFragment allFragment;
    private AllMineJobfairFragment rejectedFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_job_fair_layout);
        navigationBar.setTitle(getString(R.string.my_live));

        // The title order must match the order in which fragments are added to the pager adapter,
        // because tapping title n selects page n.
        final ArrayList<String> titles = new ArrayList<>();//标题
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.shen_he_tong_guo));
        titles.add(getString(R.string.shen_he_failed));

        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        // Adjust mode makes the three titles share the strip width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.main_color));
                titleView.setNormalColor(ColorUtils.getColor(R.color.color4a4a4a));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per title, so tapping the second title selects page
                        // 1, the approved list.
                        jobfair_vp.setCurrentItem(position);//跳转到指定页
                    }
                });
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; only the title text color marks the
                // selected tab.
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        allFragment = new AllMineJobfairFragment();
        Bundle args1 = new Bundle();
        // An empty state asks the list request for every review state. The fragment passes the
        // value unchanged to its presenter.
        args1.putString("state", "");//全部传空
        allFragment.setArguments(args1);

        approvedFragment = new AllMineJobfairFragment();
        Bundle args2 = new Bundle();
        args2.putString("state", "1");//审核通过
        approvedFragment.setArguments(args2);

        rejectedFragment = new AllMineJobfairFragment();
        Bundle args3 = new Bundle();
        args3.putString("state", "2");//审核未通过
        rejectedFragment.setArguments(args3);

        // The order of these calls fixes the page indices 0, 1 and 2 that onPageSelected tests
        // below.
        pagerAdapter.addFragment(allFragment, "jobfair");
        pagerAdapter.addFragment(approvedFragment, "jobfair");
        pagerAdapter.addFragment(rejectedFragment, "jobfair");
        // With three pages, a limit of 3 keeps every page's fragment alive once it has been
        // created, instead of dropping pages that are far from the current one.
        jobfair_vp.setOffscreenPageLimit(3);
        jobfair_vp.setAdapter(pagerAdapter);


        // The indicator is fed from the pager's events by hand; without these three forwards the
        // highlighted title would not follow swipes.
        jobfair_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
                // Each selection reloads the page being shown; for example, swiping to index 2
                // refreshes the rejected list.
                if (position == 0) allFragment.showRefreshing();
                if (position == 1) approvedFragment.showRefreshing();
                if (position == 2) rejectedFragment.showRefreshing();
            }
        });
    }

    @Override
    protected MvpPresenter createPresenter() {
        // There is no presenter here; each fragment loads its data through its own presenter.
        return null;
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> onPushTrailerClick(o), push_trailer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a started activity, such as the preview editor, reloads all three lists,
        // since a new or edited preview can appear on any tab.
        allFragment.showRefreshing();
        approvedFragment.showRefreshing();
        rejectedFragment.showRefreshing();
    }

    private void onPushTrailerClick(Object o) throws Exception {
        // The "1" argument is passed unchanged to the editor's start method.
        ReleaseLiveTrailerActivity.start("1", MineJobFairActivity.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * Static entry point that starts this screen through the app's navigator, without the caller
     * supplying a Context.
     */
    public static void launch() {
        ActivityNavigator.startActivity(MineJobFairActivity.class);
    }
}
