/*
 * Hosts a two-tab pager screen, with a job list and a company list, under a MagicIndicator tab
 * strip that follows the ViewPager. It also wires a search button whose target depends on the
 * current tab, a feedback button, and a record button that leads to the video recorder. The record
 * path checks login, then the network type when a stored preference asks for it, and only then
 * requests camera, audio and storage permissions before opening VideoRecorderActivity. View fields
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView. The presenter-facing
 * view callbacks have no effect.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.live.MineFollowListBean;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.SearchCompanyActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.SearchMajorActivity;
import com.valberix.mobile.android.ui.pager.company.CompanyFragment;
import com.valberix.mobile.android.ui.pager.findjobcompanlist.JobListFragment;
import com.valberix.mobile.android.ui.pager.home.FragmentTitlePagerAdapter;
import com.valberix.mobile.android.ui.pager.toudifeedback.ToudiFeedbackActivity;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import app.session.AppKeys;
import com.tbruyelle.rxpermissions2.RxPermissions;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The presenter comes from createPresenter, and the fragment implements FindJobView so the
 * presenter can call back into it.
 */
public class FindJobFragment extends BaseFragment<FindJobPresenter> implements FindJobView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.viewpager)
    public  ViewPager viewpager;
    @BindView(R.id.secn_msg)
    ImageView secnMsg;
    @BindView(R.id.email_msg)
    ImageView emailMsg;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, which sets every
     * bound view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.image_record)
    ImageView image_record;

    /**
     * Picks the search screen by the current page. Index 0, the job list, opens
     * SearchMajorActivity and logs an analytics event; index 1, the company list, opens
     * SearchCompanyActivity. Any other index does nothing.
     */
    private void onSearchListener(View view) {


        if (viewpager.getCurrentItem() == 0) {
            ActivityNavigator.startActivity(SearchMajorActivity.class);
            MobclickAgent.onEvent(getContext(), "10012");
        } else if (viewpager.getCurrentItem() == 1) {
            ActivityNavigator.startActivity(SearchCompanyActivity.class);

        }
    }

    /**
     * Builds the tab strip from titles. The adapter reads the list on every getCount and
     * getTitleView call, and tab index i selects pager page i, so titles must match the pager's
     * pages in size and order.
     */
    private void setupTabs(final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator line is 4 dp high, converted to pixels for the current screen
                // density.
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setColors(ColorUtils.getColor(R.color.color007ee4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color999999));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color333333));
                titleView.setText(titles.get(index));
                // Tapping a title moves the pager to the same index; the pager's page listeners
                // then move the indicator.
                titleView.setOnClickListener(view -> onTitleClick(index, view));
                return titleView;
            }

            private void onTitleClick(final int index, View view) {

                viewpager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, not at the ends. The ColorDrawable has no colour set,
        // so only its 15 dp intrinsic width shows, as blank spacing between tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });
        // Animates the indicator to a newly selected index with an overshoot curve (tension 2.0)
        // over 300 ms, driven from onPageSelected below.
        FragmentContainerHelper mi = new FragmentContainerHelper(magic_indicator);
        mi.setInterpolator(new OvershootInterpolator(2.0f));
        mi.setDuration(300);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mi.handlePageSelected(position);
            }

        });
    }

    @Override
    protected void initView() {

        // User types ending in "1" get no record button; every other type sees it.
        if (AppKeys.getUserType().endsWith("1")) {
            image_record.setVisibility(View.GONE);
        } else {
            image_record.setVisibility(View.VISIBLE);
        }
        emailMsg.setOnClickListener(view -> onFeedbackClick(view));
        secnMsg.setOnClickListener(this::onSearchListener);
        // Tab titles in page order: jobs first, then companies.
        List<String> mDataList;
        mDataList = new ArrayList<>();
        mDataList.add(getString(R.string.zhiwei));
        mDataList.add(getString(R.string.cpy));

        setupTabs(mDataList);
        // Pages are added in the same order as the titles, so index 0 is JobListFragment and index
        // 1 is CompanyFragment. The child fragment manager ties their lifecycle to this fragment.
        FragmentTitlePagerAdapter fragmentTitlePagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
        fragmentTitlePagerAdapter.addFragment(new JobListFragment(), "postdetail");
        fragmentTitlePagerAdapter.addFragment(new CompanyFragment(), "companylist");
        viewpager.setAdapter(fragmentTitlePagerAdapter);
        // Forwards scroll state and offsets to the indicator so it tracks a swipe. On selection it
        // shows the search button and logs a per-page analytics event.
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
                if (position == 0) {
                    secnMsg.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(getContext(), "10004");
                } else if (position == 1) {
                    secnMsg.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(getContext(), "10005");
                } else if (position == 2) {
                    MobclickAgent.onEvent(getContext(), "10006");
                    secnMsg.setVisibility(View.GONE);

                }
            }

        });
        // Keeps up to three pages on each side alive, so with two pages neither one is destroyed
        // when switching tabs.
        viewpager.setOffscreenPageLimit(3);
        image_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users with no stored user id get the login prompt and nothing more.
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(getContext());
                    return;
                }
                // With the video_net_warn preference on, Wi-Fi goes straight to the permission
                // request. Other networks first show MobileNetworkDialog and go on only if the
                // user confirms. With the preference off, the request is made at once.
                if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        requestCameraPermission();
                    } else {
                        new MobileNetworkDialog(getContext()).showDialog(new MobileNetworkDialog.DialogStateListener() {
                            @Override
                            public void onConfirmResult(boolean isDownload) {
                                if (isDownload) {
                                    requestCameraPermission();
                                }
                            }
                        });
                    }

                } else {

                    requestCameraPermission();

                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the annotated fields to the view the base class inflated, and keeps the Unbinder
        // for onDestroyView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls the bound view fields, so they must not be used
        // after this point.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class; it must contain every id bound above, or binding
        // fails.
        return R.layout.fragment_live_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume: offsets the content under the transparent navigation bar and
        // switches the status bar to light mode.
        NavigationBarUtils.setTransparentOffset(getActivity(), layout_content);
        StatusBarUtils.setLightMode(getActivity(), true);

    }

    /**
     * No-op on this screen, like the other presenter callbacks below.
     */
    @Override
    public void showLoadError() {

    }

    @Override
    public void showMoreLiveList(List<Object> dataList) {

    }

    @Override
    public void showFollowList(MineFollowListBean liveListcBean) {

    }

    @Override
    protected FindJobPresenter createPresenter() {
        return new FindJobPresenter(this);
    }

    protected void initListeners() {

    }

    @Override
    public void showLiveList(List<Object> dataList) {
    }

    public void reloadContext() {
        getContext();
    }

    /**
     * Result of the last permission request, written by onCameraPermissionResult.
     */
    private boolean cameraPermitted;

    // Starts the recorder once the permissions are granted, at once or when the user grants them
    // in the dialog.
    public void requestCameraPermission() {
        // RxPermissions emits one combined value, true only if all four permissions are granted.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    onCameraPermissionResult(isGranted);
                    if (isGranted) {
                        // Opens the recorder with an empty videoId and a fileType of "0".
                        getContext().startActivity(new Intent(getContext(), VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
                    }
                });
    }

    /**
     * Stores the outcome in cameraPermitted and logs an error-level message when any permission
     * was refused.
     */
    private void onCameraPermissionResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            cameraPermitted = true;
        } else {
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            cameraPermitted = false;
        }
    }

    /**
     * Feedback is for logged-in users only. Users with no user id get the login prompt; the rest
     * open ToudiFeedbackActivity, and an analytics event is logged.
     */
    private void onFeedbackClick(View view) {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(getContext());
            return;
        }
        ActivityNavigator.startActivity(ToudiFeedbackActivity.class);
        MobclickAgent.onEvent(getContext(), "10013");

    }
}
