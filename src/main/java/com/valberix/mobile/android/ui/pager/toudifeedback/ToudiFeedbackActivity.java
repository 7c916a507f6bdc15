package com.valberix.mobile.android.ui.pager.toudifeedback;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.register.Register;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.MineBeanC;
import com.valberix.mobile.android.ui.pager.home.FragmentTitlePagerAdapter;
import com.valberix.mobile.android.ui.pager.toudifeedback.Fragment.ToudiFeedbackAllFragment;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Register
@NavigationBarStyle(
        backgroundColor = R.color.white,
        titleText = "投递反馈",
        titleColor = R.color.color333333,
        leftSrc = R.mipmap.image_back_gray_row)
public class ToudiFeedbackActivity extends BaseActivity {
    private static final String EXTRA_INDEX = "index_";
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    private int num;
    private static final String EXTRA_NUM = "num";

    /**
     * 设置ViewPager
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * 设置指示器
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    /**
     * 未读消息红点
     */
    @BindView(R.id.view_red_point)
    View view_red_point;

    /*
    全部
     */
    private ToudiFeedbackAllFragment allFragment;
    private ToudiFeedbackAllFragment lookedFragment;
    private ToudiFeedbackAllFragment interviewFragment;
    private ToudiFeedbackAllFragment noHeShiFragment;

    /**
     * 设置指示器
     *
     * @param titles
     */
    private void initMagicIndicator(final List<String> titles) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2));
                indicator.setColors(ColorUtils.getColor(R.color.color007ee4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView colorTransitionPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color666666));
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color007ee4));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title jumps the pager; the indicator then updates through the
                // page-change listeners.
                colorTransitionPagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return colorTransitionPagerTitleView;
            }

            private void selectPage(final int index, View v) {
                viewpager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // Fixed 15 dp gap drawn between title views via the divider.
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(ToudiFeedbackActivity.this, 15);
            }
        });

        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magic_indicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        // Drives the fragment-container helper with a 300 ms overshoot animation on page change,
        // alongside the indicator updates registered in initView.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                helper.handlePageSelected(i);
            }
        });
    }

    public static void start(int index, int num) {
        ActivityNavigator.startActivityConfigured(ToudiFeedbackActivity.class, intent -> {
            intent.putExtra(EXTRA_INDEX, index);
            intent.putExtra(EXTRA_NUM, num);
        });
    }

    @Override
    protected MvpPresenter<ToudiFeedbackView, ToudiFeedbackModel> createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_toudi_feedback_layout);
        navigationbar.setTitle(getString(R.string.toudi_back));
        // Starting tab from start(); defaults to 0 (all) and should stay within 0..3, the four
        // tabs built below.
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        // Title order must match the fragment order added to the adapter, since both indicator and
        // pager use the same index.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.all));
        data.add(getString(R.string.looked));
        data.add(getString(R.string.mian_shi));
        data.add(getString(R.string.no_he_shi));
        initMagicIndicator(data);
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());

        Bundle AllBundle = new Bundle();
        // Empty type means no filter for the "all" tab; the other tabs pass "2", "3" and "6" to
        // the same fragment class.
        AllBundle.putString("type", "");
        Bundle BiYueBundle = new Bundle();
        BiYueBundle.putString("type", "2");
        Bundle DeJiangBundle = new Bundle();
        DeJiangBundle.putString("type", "3");
        Bundle EmailBundle = new Bundle();
        EmailBundle.putString("type", "6");

        allFragment = new ToudiFeedbackAllFragment();
        lookedFragment = new ToudiFeedbackAllFragment();
        interviewFragment = new ToudiFeedbackAllFragment();
        noHeShiFragment = new ToudiFeedbackAllFragment();
        // Arguments are attached after addFragment but before setAdapter, so each fragment has its
        // bundle before the pager creates its view.
        adapter.addFragment(allFragment, "feedback");
        adapter.addFragment(lookedFragment, "feedback1");
        adapter.addFragment(interviewFragment, "feedback3");
        adapter.addFragment(noHeShiFragment, "feedback6");
        allFragment.setArguments(AllBundle);
        lookedFragment.setArguments(BiYueBundle);
        interviewFragment.setArguments(DeJiangBundle);
        noHeShiFragment.setArguments(EmailBundle);

        viewpager.setAdapter(adapter);
        // Forwards pager scroll state to the indicator so the tab underline follows swipes.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            }
        });
        // A limit of 4 keeps all four tab fragments alive, so switching tabs reuses them and
        // refreshes explicitly below.
        viewpager.setOffscreenPageLimit(4);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection triggers a refresh of that tab, so returning to a tab reloads its
                // list.
                if (position == 0) {
                    allFragment.startRefreshing();
                }
                if (position == 1) {
                    lookedFragment.startRefreshing();
                }
                if (position == 2) {
                    interviewFragment.startRefreshing();
                }
                if (position == 3) {
                    noHeShiFragment.startRefreshing();
                }
            }
        });
        //设置当前显示条目
        viewpager.setCurrentItem(index);
    }

    protected void updateRedPoint() {
        // Unread count comes only from the launching intent; 0 or missing hides the red dot.
        num = getIntent().getIntExtra(EXTRA_NUM, 0);
        if (num == 0) {
            view_red_point.setVisibility(View.GONE);
        } else {
            view_red_point.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadNum(MineBeanC eventMineBeanC) {
        // getNoReadNum is parsed as an integer here, so a non-numeric value throws on the main
        // thread.
        if (Integer.valueOf(eventMineBeanC.getNoReadNum()) == 0) {
            view_red_point.setVisibility(View.GONE);
        } else {
            view_red_point.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
