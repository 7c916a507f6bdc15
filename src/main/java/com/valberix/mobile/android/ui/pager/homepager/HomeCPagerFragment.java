/*
 * Drives the home tab: a refreshable XRecycleview with a banner header, a live section and a job
 * list, under a top bar that fades from transparent to white as the list scrolls. initView wires
 * the list, adapter and pull-to-refresh, then loadData asks the presenter for home data, and
 * results come back through showHomeMain, showJobs, appendJobs and showLoadError. dataList is the
 * list given to the adapter and is rebuilt from mergedList, which keeps the rows in display order.
 * The record button checks login, the network-warning preference and runtime permissions before
 * opening the video recorder.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.session.AppKeys;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.valberix.mobile.android.ui.pager.choiceCitys.ChoiceCityActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.SearchMajorActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCPagerFragment extends BaseFragment<HomePagerPresenter> implements HomePagerView {

    @BindView(R.id.image_record)
    ImageView image_record;

    @BindView(R.id.rl_alpha_view)
    RelativeLayout rl_alpha_view;

    @BindView(R.id.fl_city)
    FrameLayout fl_city;

    @BindView(R.id.fl_search)
    FrameLayout fl_search;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Set in initView from R.id.homelist. The list callbacks and the scroll listener depend on it.
     */
    private XRecycleview recycler;
    private HomeJobAdapter adapter;

    private HomeHeadView bannerAdapter;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The list passed to adapter.setData. It is cleared and refilled in place and never
     * reassigned.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Rows in display order: live title, webcast list, new-job title, then every job page loaded
     * so far.
     */
    private List<Object> mergedList = new ArrayList<>();

    /**
     * Parallel to viewTypes: the title at index i gets view type viewTypes[i] in
     * HomeMultiTypeSupport.
     */
    private String[] titles = new String[]{ColorUtils.getString(R.string.live_fair), ColorUtils.getString(R.string.new_job)};
    private int[] viewTypes = new int[]{65281, 65282};

    /**
     * Written only by onCameraPermissionResult; checkPermissions reads the current grant state
     * itself.
     */
    private boolean cameraPermissionGranted;
    /**
     * Replaced only when a response carries a non-empty webcast list, so an empty response keeps
     * the previous value. The field is null until the first non-empty one arrives.
     */
    private List<HomeMainBean1.WebcastBean> webcastList;

    @SuppressLint("CheckResult")
    private void bindListeners() {
        image_record.setOnClickListener(this::onRecordClick);
        // The search frame and the search text both open SearchMajorActivity. Only one of them is
        // visible at a time, depending on scroll position.
        RxClickUtils.onClick(this::onSearchClick, viewHolder.getView(R.id.fl_search));
        RxClickUtils.onClick(this::onSearchTextClick, viewHolder.getView(R.id.tv_search));
        // Request code 1001 opens the city picker, and its return is handled in onActivityResult.
        RxClickUtils.onClick(this::onCityClick, viewHolder.getView(R.id.fl_city));

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The listener only receives deltas, so the offset is kept as a running sum.
                // onActivityResult resets it to 0 when it jumps back to the top.
                scrollOffset = scrollOffset + dy;
                float tempScrollH = 0;
                int dis = DensityUtils.dpToPx(getActivity(), scrollThreshold);

                // tempScrollH is the scroll distance clamped to 0..dis, where up to 30px counts as
                // 0. With dis = 600px and an offset of 300, alpha = 300 / 600 * 255 = 127.
                if (scrollOffset > dis) {
                    tempScrollH = dis;
                } else if (scrollOffset > 30) {
                    tempScrollH = scrollOffset;
                }

                if (scrollOffset <= dis) {
                    int alpha = (int) (tempScrollH / dis * 255);
                    rl_alpha_view.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    fl_city.setBackground(getResources().getDrawable(R.drawable.shap_bg_home_select_city));
                    // Switching to the scrolled style happens once, while tv_search is still GONE.
                    // Later scroll events in the same range skip it.
                    if (tempScrollH > 0 && tv_search.getVisibility() == View.GONE) {
                        ((GradientDrawable) fl_city.getBackground()).setColor(Color.argb(0, 0, 0, 0));
                        tv_city.setTextColor(getResources().getColor(R.color.color333333));
                        Drawable drawable = getResources().getDrawable(R.drawable.img_mainpage_allow_bllow_black);
                        tv_city.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tv_city.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(), 5.0F));
                        tv_search.setVisibility(View.VISIBLE);
                        fl_search.setVisibility(View.GONE);
                    } else if (tempScrollH == 0) {
                        ((GradientDrawable) fl_city.getBackground()).setColor(Color.argb(127, 0, 0, 0));
                        tv_city.setTextColor(getResources().getColor(R.color.white));
                        Drawable drawable = getResources().getDrawable(R.drawable.img_mainpage_allow_bllow_white);
                        tv_city.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tv_city.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(), 5.0F));
                        tv_search.setVisibility(View.GONE);
                        fl_search.setVisibility(View.VISIBLE);
                    }

                    ((GradientDrawable) tv_search.getBackground()).setColor(Color.argb(alpha, 245, 247, 247));
                    tv_search.setTextColor(tv_search.getTextColors().withAlpha(alpha));
                } else {
                    // Past the threshold, the bar is solid white.
                    rl_alpha_view.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // Sets the spinner color, the pull distance of 200 and the spinner size. onRefresh and
        // canChildScrollUp are then attached as callbacks.
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.main_color));
        refreshLayout.setDistanceToTriggerSync(200);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setSize(DensityUtils.dpToPx(20.0F));

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnChildScrollUpCallback(this::canChildScrollUp);

        // Pull-to-refresh belongs to the SwipeRefreshLayout, and initView disables the recycler's
        // own refresh, so only load-more does work here.
        recycler.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }

    /**
     * Only records the outcome of the permission request; launching the recorder is done in
     * checkPermissions' subscriber.
     */
    private void onCameraPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            cameraPermissionGranted = true;
        } else {
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            cameraPermissionGranted = false;
        }
    }

    private void onRecordClick(View view) {
        // An empty stored user id shows a login prompt and stops here.
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(getContext());
            return;
        }

        // With the video network warning enabled and no Wi-Fi, a mobile-network dialog asks first,
        // and its answer goes to startRecordIfAllowed. Otherwise the permission check decides.
        if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
            if (NetworkUtils.isWifiConnected(getContext())) {
                // When checkPermissions returns false, it has already requested the permissions
                // and starts the recorder itself if they are granted.
                if (checkPermissions()) {
                    getContext().startActivity(new Intent(getContext(), VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
                }
            } else {
                new MobileNetworkDialog(getContext()).showDialog(this::startRecordIfAllowed);
            }
        } else {
            if (checkPermissions()) {
                getContext().startActivity(new Intent(getContext(), VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
            }
        }

    }

    private void onSearchClick(Object o) throws Exception {
        startActivity(new Intent(getActivity(), SearchMajorActivity.class));
    }

    private void onSearchTextClick(Object o) throws Exception {
        startActivity(new Intent(getActivity(), SearchMajorActivity.class));
    }

    private void onCityClick(Object o) throws Exception {
        // Request code 1001; the result is handled by onActivityResult.
        ActivityNavigator.startActivityForResult(getActivity(), ChoiceCityActivity.class, 1001);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        // Clears the no-more-data state set by appendJobs, so load-more works again after the
        // reload.
        recycler.setNoMoreData(false);
        recycler.resetLoadMore();
        loadData();
    }

    /**
     * 当child无法向上滚动时，我们才响应下拉刷新事件，这样就避免了下拉刷新与下拉滚动的事件冲突。
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // The callback can run before initView assigns recycler; returning false allows the
        // refresh gesture.
        if (recycler == null) return false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        return layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
    }

    private void onLiveTitleClick(int position, View view) {
        // Only the live title's child view reacts; it switches HomeActivity to child tab 2.
        if (view.getId() == R.id.ll_live_title) {
            ((HomeActivity) getActivity()).selectChildTab(2, true);
        }
    }

    private void onItemClick(int position) {
        // Title strings and the webcast list share dataList, so only RecruitingitmeBean rows open
        // a post detail.
        if (dataList.get(position) instanceof RecruitingitmeBean) {
            PostDetailActivity.start(((RecruitingitmeBean) dataList.get(position)).getPostId());
        }
    }

    private void startRecordIfAllowed(boolean allowed) {
        // Starts the recorder only when the dialog answer is positive and all permissions are
        // already held.
        if (allowed && checkPermissions()) {
            getContext().startActivity(new Intent(getContext(), VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
        }
    }

    @SuppressLint("CheckResult")
    public boolean checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        boolean granted = rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (granted) {
            return true;
        }
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(result -> {
                    onCameraPermissionResult(result);
                    if (result && getContext() != null) {
                        getContext().startActivity(new Intent(getContext(), VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
                    }
                });
        return false;
    }

    @Override
    public void appendJobs(RecyitListBasen newJobBean) {
        // A null or empty page marks the end of the list and leaves the rows as they are.
        if (newJobBean.getListx() == null || newJobBean.getListx().size() == 0) {
            recycler.setNoMoreData(true);
        } else {
            recycler.loadMoreComplete();
            dataList.clear();
            // The new page is appended to mergedList, which already holds the header rows and
            // earlier pages, and dataList is rebuilt from it.
            mergedList.addAll(newJobBean.getListx());
            dataList.addAll(mergedList);
            adapter.notifyDataSetChanged();
        }
    }

    public void loadData() {
        // Returns early without a context. Otherwise the spinner shown here stays until showJobs
        // or showLoadError turns it off.
        if (getContext() == null) return;  //context为空时不加载，防止空指针
        refreshLayout.setRefreshing(true);
        presenter.loadHomeMain();
    }

    @Override
    public String getCityCode() {
        // The stored value has the form name_code, and index 1 is the code. With the default
        // "北京_110" this returns "110".
        return PreferenceUtils.getString(R.string.key_city_name_code, "北京_110").split("_")[1];
    }

    public void loadCity() {
        // Shows the name part of the same stored name_code value, using the beijing string plus
        // "_110" when nothing is stored.
        String cityName = PreferenceUtils.getString(R.string.key_city_name_code, getString(R.string.beijing) + "_110");
        viewHolder.setText(R.id.tv_city, cityName.split("_")[0]);
    }

    @Override
    public void showLoadError() {
        // Stops the pull spinner and both recycler loading states, so the user can retry.
        refreshLayout.setRefreshing(false);
        recycler.loadMoreComplete();
        recycler.refreshComplete();
    }

    @Override
    public void showHomeMain(HomeMainBean1 mainBean1) {
        // Fills the banner and news header, and keeps the webcast list for the next showJobs call.
        bannerAdapter.setBannerDate(mainBean1.getCarousel());
        bannerAdapter.setNoticeData(mainBean1.getTodayNews());
        if (mainBean1.getWebcast().size() > 0) {
            webcastList = mainBean1.getWebcast();
        }
        // A user type ending in "1" hides the record button; every other type shows it.
        if (AppKeys.getUserType().endsWith("1")) {
            image_record.setVisibility(View.GONE);
        } else {
            image_record.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Maps row objects to view types and layouts. Title strings give 65281 or 65282, a list of
     * WebcastBean gives 65283, and a RecruitingitmeBean gives 65284. Anything else, including a
     * null webcast entry, gives 0 and the item_home_activity_type layout.
     */
    private class HomeMultiTypeSupport implements MultiTypeSupport<Object> {

        @Override
        public int getItemViewType(Object o, int position) {
            if (o instanceof String) {
                // A string that matches no title falls back to index 0, the first view type.
                int index = 0;
                for (int i = 0; i < titles.length; i++) {
                    if (titles[i].equals(o)) {
                        index = i;
                        break;
                    }
                }
                return viewTypes[index];
            }
            // Only the first element is inspected to identify the webcast row.
            if (o instanceof List && ((List<?>) o).get(0) instanceof HomeMainBean1.WebcastBean) {
                return 65283;
            }
            if (o instanceof RecruitingitmeBean) {
                return 65284;
            }

            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            switch (viewType) {
                case 65281:
                    return R.layout.layout_main_live_title;
                case 65282:
                    return R.layout.layout_main_newjob_title;
                case 65283:
                    return R.layout.layout_main_live_gird;
                case 65284:
                    return R.layout.layout_main_newjob_list;
            }
            return R.layout.item_home_activity_type;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }

    /**
     * In dp; converted to pixels in the scroll listener before it is compared with scrollOffset.
     */
    private int scrollThreshold = 200; //滚动距离
    private int scrollOffset = 0;

    @Override
    protected HomePagerPresenter createPresenter() {
        return new HomePagerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepager_layout;
    }

    @Override
    protected void initView() {
        // From KitKat on, fl_city is pushed below the status bar with a 26dp height. onCreate
        // makes the status bar transparent, so this keeps the city chip from sitting under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getActivity(), 26.0F));
            params.topMargin = NavigationBarUtils.getStatusBarHeight(getActivity());
            fl_city.setLayoutParams(params);
        }
        loadCity();
        recycler = (XRecycleview) viewHolder.getView(R.id.homelist);
        refreshLayout = (SwipeRefreshLayout) viewHolder.getView(R.id.swipelayout);
        initRefresh();

        // Uses the layout manager defined below, which catches exceptions from onLayoutChildren.
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeJobAdapter(getContext(), new HomeMultiTypeSupport());
        adapter.setData(dataList);

        adapter.setOnChildClickListener(this::onLiveTitleClick);
        adapter.setOnItemClickListener(this::onItemClick);
        recycler.setAdapter(adapter);
        // The recycler's own refresh is off because SwipeRefreshLayout handles the pull gesture.
        recycler.setReFreshEnabled(false);

        bannerAdapter = new HomeHeadView(getContext());
        recycler.addHeaderView(bannerAdapter);
        loadData();
        bindListeners();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showJobs(RecyitListBasen newJobBean) {
        // Rebuilds the rows from scratch for a first page: live title, webcastList (possibly
        // null), new-job title, then the jobs. The order matches HomeMultiTypeSupport and the
        // adapter's view types.
        refreshLayout.setRefreshing(false);
        recycler.refreshComplete();
        mergedList.clear();
        mergedList.add(titles[0]);
        mergedList.add(webcastList);
        mergedList.add(titles[1]);
        mergedList.addAll(newJobBean.getListx());
        dataList.clear();
        dataList.addAll(mergedList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        recycler.scrollToPosition(0);
        scrollOffset = 0;
        ((GradientDrawable) fl_city.getBackground()).setColor(Color.argb(127, 0, 0, 0));
        tv_city.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.img_mainpage_allow_bllow_white);
        tv_city.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv_city.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(), 5.0F));
        tv_search.setVisibility(View.GONE);
        fl_search.setVisibility(View.VISIBLE);
        rl_alpha_view.setBackgroundColor(Color.argb(0, 255, 255, 255));
        loadCity();
        presenter.refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes. onCreate then makes the status
        // bar transparent with light-mode icons.
        setRetainInstance(true);
        NavigationBarUtils.setTransparentStatusOffsetWithAlpha(getActivity(), 0x00000000, null);
        StatusBarUtils.setLightMode(getActivity(), true);
    }

    /**
     * Catches exceptions thrown during child layout and prints them instead of letting them
     * escape. It also turns off predictive item animations.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

}
