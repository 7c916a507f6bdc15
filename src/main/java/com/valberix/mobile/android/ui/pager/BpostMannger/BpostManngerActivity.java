/*
 * Runs a four-tab resume management screen: a ViewPager holds ResumeListFragment pages, and a
 * MagicIndicator tab strip sits above it. initView builds the tab titles and wires up the
 * indicator, then creates the fragments with type arguments "1" to "4" and opens the tab passed
 * through start(). Pages change by swipe, by tapping a title, or from onActivityResult and
 * onEvent, and each change goes through the pager's listeners. Those listeners refresh the
 * selected page's fragment and move the indicator. The interview fragment is kept in a field so
 * the result and event handlers can refresh it directly.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import app.register.Register;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.MessageEvent;
import com.valberix.mobile.android.ui.pager.BpostMannger.resumelist.ResumeListFragment;
import com.valberix.mobile.android.ui.pager.home.FragmentTitlePagerAdapter;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * B端简历管理
 */
@Register
@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleText = "", titleColor = R.color.color333333)
public class BpostManngerActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * interviewFragment is used outside initView by onActivityResult and onEvent. The other pages'
     * fragments exist only as locals captured by the page listener.
     */
    private ResumeListFragment interviewFragment, rejectedFragment;
    /**
     * Intent extra written by start() and read back in initView, where it defaults to tab 0.
     */
    private static final String INDEX_KEY = "index_";

    /**
     * Builds a CommonNavigator with one colour-fading title per entry in titles. It puts a
     * fixed-width gap between the titles and animates the indicator when the pager changes page.
     */
    private void setupMagicIndicator(final List<String> titles) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the titles list, so titles must stay in step with the four
                // fragments added in initView.
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                // Mode 2 is the library's exact-width mode, so the line is drawn at the 10dp set
                // next and not at the title's width.
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10));
                // -1 is the ARGB int 0xFFFFFFFF, an opaque white line.
                linePagerIndicator.setColors(-1);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color4a4a4a));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.main_color));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return simplePagerTitleView;
            }

            private void selectPage(final int index, View view) {
                // Changing the item fires the pager's onPageSelected listeners, which refresh that
                // tab's fragment. Tapping the tab that is already showing changes nothing.
                viewpager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE puts dividers only between titles, not before the first or after the
        // last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // A no-arg ColorDrawable has colour 0, which is transparent, so this divider acts
                // as a 15dp spacer. For example, at density 3 dip2px gives 45px.
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(BpostManngerActivity.this, 15);
            }
        });

        final FragmentContainerHelper helper = new FragmentContainerHelper(magic_indicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        // Each selection runs the 300ms overshoot animation. The listener added in initView also
        // forwards scroll state and offsets to the indicator.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });
    }


    /**
     * Static entry point. The index is the tab to open: 0 all, 1 unhandled, 2 interview sent, 3
     * rejected.
     */
    public static void start(int index) {
        ActivityNavigator.startActivityConfigured(BpostManngerActivity.class, intent -> intent.putExtra(INDEX_KEY, index));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. Result code 150 with type "3" moves to index 2, the tab
        // built with type "3", and reloads its list.
        if (data != null) {
            if (resultCode == 150) {
                String type = data.getStringExtra("type");
                if (type.equals("3")) {
                    viewpager.setCurrentItem(2);
                    interviewFragment.refreshData();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * EventBus delivers on the main thread, as needed for the pager calls. Message "4" moves the
     * pager to index 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message != null) {
            if (message.equals("4")) {
                viewpager.setCurrentItem(3);
                interviewFragment.refreshData();
            }
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        // The activity has no presenter of its own. Lists load through each fragment's
        // refreshData.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the bar offset and light status-bar icons come back after
        // returning from another screen.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The navigationbar, viewpager and magic_indicator used below must already be bound to
        // views of this layout.
        setContentView(R.layout.activity_b_post_mannger_layout);
        navigationbar.setTitle(getString(R.string.all_resume));
        // Title order must match the order the fragments are added, because tab i switches to page
        // i.
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.no_chu_li));
        titles.add(getString(R.string.Interview_sent));
        titles.add(getString(R.string.no_he_shi));
        setupMagicIndicator(titles);
        FragmentTitlePagerAdapter mFragmentTitlePagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        // These type codes select the presenter's endpoints: "1" all, "2" unhandled, "3" interview
        // sent, "4" rejected.
        final Bundle allArgs = new Bundle();
        allArgs.putString("type", "1");
        final Bundle unhandledArgs = new Bundle();
        unhandledArgs.putString("type", "2");

        final Bundle interviewArgs = new Bundle();
        interviewArgs.putString("type", "3");
        final Bundle rejectedArgs = new Bundle();
        rejectedArgs.putString("type", "4");


        final ResumeListFragment allFragment = new ResumeListFragment();
        final ResumeListFragment unhandledFragment = new ResumeListFragment();
        interviewFragment = new ResumeListFragment();
        rejectedFragment = new ResumeListFragment();

        allFragment.setArguments(allArgs);
        unhandledFragment.setArguments(unhandledArgs);

        interviewFragment.setArguments(interviewArgs);
        rejectedFragment.setArguments(rejectedArgs);

        // Adding order fixes the page indices 0 to 3 that the listener, start() and the result
        // handlers rely on.
        mFragmentTitlePagerAdapter.addFragment(allFragment, "resumemannger");
        mFragmentTitlePagerAdapter.addFragment(unhandledFragment, "resumemannger1");
        mFragmentTitlePagerAdapter.addFragment(interviewFragment, "resumemannger2");
        mFragmentTitlePagerAdapter.addFragment(rejectedFragment, "resumemannger3");
        viewpager.setAdapter(mFragmentTitlePagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every selection reloads the selected page's list from the start. Position 2 also
                // reports a Umeng analytics event.
                if (position == 0) {
                    allFragment.refreshData();
                }
                if (position == 1) {
                    unhandledFragment.refreshData();
                }
                if (position == 2) {
                    interviewFragment.refreshData();
                    MobclickAgent.onEvent(BpostManngerActivity.this, "20010");
                }
                if (position == 3) {
                    rejectedFragment.refreshData();
                }
                // Keeps the tab strip's selection in step with the pager.
                magic_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        // A missing extra falls back to 0, the all tab.
        int index = getIntent().getIntExtra(INDEX_KEY, 0);
        viewpager.setCurrentItem(index);
        // With a limit of 3, all four pages stay created whichever page is current, because none
        // is more than three away.
        viewpager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {

    }

}
