/*
 * Company-side home screen: a pull-to-refresh list of job seekers under a header view, with a top
 * bar (city picker, search entry, post button) whose look follows scroll distance. initView wires
 * things in a fixed order: it finds the list and refresh views, configures refresh, creates the
 * adapter over items, adds the header, then calls loadData and bindListeners. Pull-to-refresh and
 * loadData call presenter.refresh, and load-more calls presenter.loadNextPage. The HomeCPagerView
 * callbacks take the results, end the spinners and refill items from displayList. scrollOffset,
 * shared by the scroll listener and onActivityResult, drives the top bar's fade.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.utils.PreferenceUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.ui.pager.Trailercreat.ReleaseLiveTrailerActivity;
import com.valberix.mobile.android.ui.pager.bPreResume.BPreResumeActivity;
import com.valberix.mobile.android.ui.pager.choiceCitys.ChoiceCityActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.SearchWorkerActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import app.session.AppKeys;

/**
 * 企业端账户 首页
 */
public class HomeBPagerFragment extends  BaseFragment<HomeCPagerPresenter> implements HomeCPagerView{

    /**
     * Shown with the post drawable only when showHomeData sees a user type ending in "1", hidden
     * otherwise.
     */
    @BindView(R.id.image_record)
    ImageView image_record;
    /**
     * Top bar whose white background alpha the scroll listener raises from 0 to 255.
     */
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rl_alpha_view;
    @BindView(R.id.fl_city)
    FrameLayout fl_city;
    /**
     * fl_search and tv_search are two forms of the search entry: fl_search shows near the top,
     * tv_search once scrolled past the threshold, and both open SearchWorkerActivity.
     */
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Shows the name part of the saved "name_code" city preference.
     */
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Found through viewHolder in initView rather than bound, so it is null until then;
     * canChildScrollUp checks for that.
     */
    private XRecycleview homeList;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Header above the list, filled with carousel and news data by showHomeData.
     */
    private HomeHeadView bannerAdapter;

    /**
     * 列表显示的数据
     */
    private List<Object> items = new ArrayList<>();
    private FindJobberAdapter adapter;
    /**
     * 数据来源
     */
    private List<Object> displayList = new ArrayList<>();

    //定义数据源类别
    private String[] titles={ColorUtils.getString(R.string.find_talent_per)};
    /**
     * Parallel to titles: titles[i] is laid out with type itemTypes[i], so both arrays must keep
     * the same length.
     */
    private int[] itemTypes={0xff01};//存放往来列表逻辑类型

    /**
     * One number used twice: as the dp count for the fade distance and as SwipeRefreshLayout's
     * trigger distance.
     */
    private int refreshTriggerDistance = 200;
    /**
     * 展示recycleView
     */
    @SuppressLint("CheckResult")
    private void bindListeners() {
        // Must run after initView has created adapter and found homeList.
        adapter.setOnItemClickListener(position -> onItemClick(position));
        RxClickUtils.onClick(this::onReleaseClick,image_record);
        RxClickUtils.onClick(this::onSearchClick,viewHolder.getView(R.id.fl_search));
        RxClickUtils.onClick(this::onSearchTextClick,viewHolder.getView(R.id.tv_search));
        RxClickUtils.onClick(this::onCityClick,viewHolder.getView(R.id.fl_city));

        //当homeList滚动的时候，头部渐变处理
        homeList.addOnScrollListener(new RecyclerView.OnScrollListener() {//设置滚动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running sum of dy since the last reset in onActivityResult; it is not clamped,
                // so it can exceed max.
                scrollOffset += dy;

                int recycleOffset = scrollOffset;
                int max = DensityUtils.dpToPx(getActivity(),refreshTriggerDistance);//背景完全透明，headView完全显示时的口滑动距离
                // Offsets of 30 or less count as 0, so small scrolls keep the top look; e.g. if
                // max comes out as 600, offset 20 gives 0 and offset 300 gives 300.
                float fadeOffset = recycleOffset>max?max: (recycleOffset>30?recycleOffset:0);
                if(scrollOffset <= max){
                    // Alpha is the share of max scrolled: 300 of 600 gives 0.5 × 255 = 127.5,
                    // truncated to 127; at offset equal to max it reaches 255.
                    int alpha = (int) (fadeOffset / max * 255.0F);
                    rl_alpha_view.setBackgroundColor(Color.argb(alpha, 255, 255, 255));  //透明度变化:0~255变化
                    // The background is reset from the shape resource on every event in the fade
                    // range; the GradientDrawable casts below need that resource to be a shape.
                    fl_city.setBackground(getResources().getDrawable(R.drawable.shap_bg_home_select_city));
                    // Switches to the scrolled look once, on the first event past the threshold
                    // while tv_search is still hidden; later events skip it until the offset falls
                    // back to 30 or less.
                    if (fadeOffset>0&&(tv_search.getVisibility() == View.GONE)) {
                        ((GradientDrawable)fl_city.getBackground()).setColor(Color.argb(0, 0, 0, 0));
                        tv_city.setTextColor(getResources().getColor(R.color.color333333));

                        Drawable drawableCity = getResources().getDrawable(R.drawable.img_mainpage_allow_bllow_black);
                        tv_city.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableCity,null);
                        tv_city.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(),5));

                        tv_search.setVisibility(View.VISIBLE);
                        fl_search.setVisibility(View.GONE);

                    }else if(fadeOffset==0){
                        ((GradientDrawable)fl_city.getBackground()).setColor(Color.argb(127, 0, 0, 0));
                        // Back near the top: white city text and arrow, and fl_search in place of
                        // tv_search.
                        tv_city.setTextColor(getResources().getColor(R.color.white));

                        Drawable drawableCity = getResources().getDrawable(R.drawable.img_mainpage_allow_bllow_white);
                        tv_city.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableCity,null);
                        tv_city.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(),5));

                        tv_search.setVisibility(View.GONE);
                        fl_search.setVisibility(View.VISIBLE);
                    }

                    ((GradientDrawable)tv_search.getBackground()).setColor(Color.argb(alpha,245,247,247));//0-255，245，247，247
                    // Search fill and hint text fade in with the same alpha as the bar.
                    tv_search.setTextColor(tv_search.getTextColors().withAlpha(alpha));//0-255

                }else{      //背景完全显示
                    // Past max only the bar turns solid white; the city and search state from the
                    // last in-range event stays.
                    rl_alpha_view.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

        });
    }
    private int scrollOffset = 0;

    private void setupRefresh() {
        //进度的颜色
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.main_color));
        // The same number as the fade distance, passed straight to SwipeRefreshLayout.
        refreshLayout.setDistanceToTriggerSync(refreshTriggerDistance);
        //进度背景
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setSize(DensityUtils.dpToPx(20));
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The swipe gesture can start a refresh only while canChildScrollUp reports the list at
        // its top.
        refreshLayout.setOnChildScrollUpCallback(this::canChildScrollUp);

        // The list's own refresh callback is empty and its refresh is turned off in initView; only
        // load-more is used, fetching the next page.
        homeList.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
    }
    /**
     * 点击职位
     *
     * @param position
     */
    private void onItemClick(int position) {
        // Only job-seeker rows open a resume; the title string and any other entry are ignored.
        if (items.get(position) instanceof FindJobberBean) {
            BResumeMgItemBean bResumeMgItemBean = new BResumeMgItemBean();
            FindJobberBean findJobberBean = (FindJobberBean) items.get(position);
            bResumeMgItemBean.setResumeId(findJobberBean.getResumeId());
            bResumeMgItemBean.setTalUserId(findJobberBean.getUserId());
            // Opened from the home list, so no post name or id is attached.
            bResumeMgItemBean.setPostName("");
            bResumeMgItemBean.setPostId("");
            bResumeMgItemBean.setTalName(findJobberBean.getUserName());

            BPreResumeActivity.startWithItem(bResumeMgItemBean);
        }
    }
    /**
     * 发布动态
     */
    private void onReleaseClick(Object o) throws Exception {
        ReleaseLiveTrailerActivity.start("1",getActivity());
    }
    private void onSearchClick(Object o) throws Exception {
        startActivity(new Intent(getActivity(), SearchWorkerActivity.class));

    }
    private void onSearchTextClick(Object o) throws Exception {
        startActivity(new Intent(getActivity(), SearchWorkerActivity.class));
    }
    private void onCityClick(Object o) throws Exception {
        // Uses request code 1001; onActivityResult reacts to any result without checking it.
        ActivityNavigator.startActivityForResult(getActivity(), ChoiceCityActivity.class,1001);
    }
    /**
     * 下拉刷新监听回掉
     */
    private void onRefresh() {
        // Clears the end-of-list flag so load-more can run again after a refresh.
        homeList.setNoMoreData(false);
        homeList.resetLoadMore();
        loadData();
    }

    /**
     * 判断recycleView是否滑动到顶部
     *
     * @param parent
     * @param child
     * @return
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        if (homeList == null) {
            return false;
        }
        // The cast relies on initView having set a LinearLayoutManager subclass.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) homeList.getLayoutManager();
        //找到屏幕上第一个View的position
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Any first visible position other than 0, including -1 when nothing is laid out, reports
        // the list as scrolled and so blocks the refresh gesture.
        if (firstItemPosition != 0) {
            return true;
        }
        return false;
    }


    @Override
    protected void initView() {
        // On KitKat and above the city button gets a 26 dp tall box pushed below the status bar by
        // a top margin of the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    // 是否沉浸式状态栏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getActivity(),26));
            layoutParams.topMargin = NavigationBarUtils.getStatusBarHeight(getActivity());//沉浸式状态栏设置fl_city的TopMargin为状态栏高度
            fl_city.setLayoutParams(layoutParams);
        }
        tv_search.setHint(R.string.search_talent_per);
        //获取缓存的城市信息
        showSavedCity();
        // setupRefresh below needs both of these views.
        homeList = (XRecycleview) viewHolder.getView(R.id.homelist);
        refreshLayout = (SwipeRefreshLayout) viewHolder.getView(R.id.swipelayout);
        setupRefresh();

        homeList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FindJobberAdapter(getContext(),new HomeItemDelegate());
        adapter.setData(items);

        homeList.setAdapter(adapter);
        // Pull-to-refresh comes from refreshLayout, so the list's own refresh stays off.
        homeList.setReFreshEnabled(false);
        bannerAdapter=new HomeHeadView(getContext());
        homeList.addHeaderView(bannerAdapter);

        // loadData needs refreshLayout and the presenter ready; bindListeners needs adapter and
        // homeList.
        loadData();
        bindListeners();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected HomeCPagerPresenter createPresenter() {
        return new HomeCPagerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepager_layout;

    }

    public void loadData() {
        // Skips the request while the fragment has no context.
        if (getContext() == null) {
            return;
        }
        // The spinner stays on until showJobs or onLoadError turns it off.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }
    /**
     * 取出默认城市
     */
    public void showSavedCity() {
        // Only the part before the first '_' is shown; the default string is used when nothing is
        // saved.
        String nameAndCode = PreferenceUtils.getString(R.string.key_city_name_code, getString(R.string.beijing) + "_110");//默认北京 code=110
        String name = nameAndCode.split("_")[0];
        viewHolder.setText(R.id.tv_city, name);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request and result code: scrolls to the top, zeroes scrollOffset and
        // restores the bar as the scroll listener leaves it at offset 0, then reloads city and
        // data.
        homeList.scrollToPosition(0);
        scrollOffset = 0;
        ((GradientDrawable)fl_city.getBackground()).setColor(Color.argb(127, 0, 0, 0));
        tv_city.setTextColor(getResources().getColor(R.color.white));
        Drawable drawableCity = getResources().getDrawable(R.drawable.img_mainpage_allow_bllow_white);
        tv_city.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableCity,null);
        tv_city.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(),5));
        tv_search.setVisibility(View.GONE);
        fl_search.setVisibility(View.VISIBLE);
        rl_alpha_view.setBackgroundColor(Color.argb(0, 255, 255, 255));
        showSavedCity();
        // Unlike loadData, this refresh does not turn the spinner on.
        presenter.refresh();
    }

    @Override
    public void showJobs(FindJobberListBean jobs) {
        refreshLayout.setRefreshing(false);
        homeList.refreshComplete();
        // A refresh replaces everything: the title string goes first so it gets type 0xff01, then
        // the page; e.g. 10 results give 11 entries.
        displayList.clear();
        displayList.add(titles[0]);//添加类型
        displayList.addAll(jobs.getListx());
        // items is refilled in place rather than replaced, then the adapter is notified.
        items.clear();
        items.addAll(displayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendJobs(FindJobberListBean jobs) {
        // A null or empty page sets the end-of-list flag and returns without calling
        // loadMoreComplete.
        if (jobs.getListx() == null || jobs.getListx().size() == 0) {
            homeList.setNoMoreData(true);
            return;
        }
        homeList.loadMoreComplete();
        // displayList keeps everything loaded since the last refresh and items is rebuilt from it,
        // so 11 entries plus a page of 10 gives 21.
        items.clear();
        displayList.addAll(jobs.getListx());
        items.addAll(displayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeData(HomeMainBean1 bean) {
        bannerAdapter.setBannerDate(bean.getCarousel());
        bannerAdapter.setNoticeData(bean.getTodayNews());
        //用户是B端是显示发布动态按钮，C端的话隐藏
        if(AppKeys.getUserType().endsWith("1")){
            image_record.setVisibility(View.VISIBLE);
            image_record.setImageResource(R.drawable.pushtrailer);
        }else{
            image_record.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError() {
        // Ends the spinner and both list loading states, whichever request failed.
        refreshLayout.setRefreshing(false);
        homeList.loadMoreComplete();
        homeList.refreshComplete();
    }

    @Override
    public String getCityCode() {
        String nameAndCode = PreferenceUtils.getString(R.string.key_city_name_code, "北京_110");//默认北京 code=110
        // Returns the part after the first '_' of the saved "name_code"; the stored value must
        // contain '_' or index 1 throws.
        return nameAndCode.split("_")[1];
    }

    @Override
    public String getJobType() {
        // No job-type filter: always an empty string.
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with its lists and scrollOffset, across configuration
        // changes.
        setRetainInstance(true);
        NavigationBarUtils.setTransparentStatusOffsetWithAlpha(getActivity(),Color.TRANSPARENT,null);
        StatusBarUtils.setLightMode(getActivity(), true);
    }

    /**
     * Maps list entries to view types, and view types to layouts, for FindJobberAdapter.
     */
    private class HomeItemDelegate implements MultiTypeSupport<Object> {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public int getItemViewType(Object item, int position) {
            // A String is matched against titles, and its index picks the type from itemTypes; a
            // string that matches nothing falls back to index 0.
            if (item instanceof String) {
                int type=0;
                for (int i=0;i<titles.length;i++){
                    if(titles[i].equals(item)){//如果是标题 ，则取出xml 类型 进行加载
                        type=i;
                        break;
                    }

                }
                return itemTypes[type];
            }
            else if (item instanceof FindJobberBean) {
                return 0xff02;//返回类型

            }
            // Any other entry gets type 0, which getLayoutId sends to the default layout.
            return 0;// 0代表使用默认的 布局
        }

        @Override
        public int getLayoutId(int type) {

            switch (type){
                case 0xff01://加载title 的xml
                    return R.layout.layout_main_findjobber_title;

                case 0xff02://加载msg内容的xml
                    return R.layout.layout_main_newjobber_list;

            }

            // Every type other than 0xff01 and 0xff02, including 0, uses this layout.
            return R.layout.item_home_activity_type;
        }
    }

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }


        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Turns off predictive item animations for this list.
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Exceptions from laying out children are printed and not rethrown.
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
