/*
 * Shows job search results for a query passed in through the launching intent, with three tabs
 * that pick a work nature, an industry or a city. Each pick stores one filter in a field and
 * starts a new first-page request. Every request, whether a refresh or a load-more, passes the
 * same five values (searchText, industry, workCity, categoryFilter, workNature) to the presenter.
 * The presenter calls back onMoreDataLoaded to replace the list or onDataLoaded to append a page.
 * A tab label turns blue with a blue icon while its picker is open and goes back to gray when the
 * picker closes.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.DividerItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.CityListBean;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CitySubListAdapter;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CityListAdapter;
import com.valberix.mobile.android.ui.pager.positiorecruiting.IndustryPopup;
import com.valberix.mobile.android.ui.pager.positiorecruiting.WorkNaturePopup;
import com.valberix.mobile.android.ui.pager.positiorecruiting.RecruitingAdapter;
import com.valberix.mobile.android.ui.pager.positiorecruiting.RecruitingListView;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMajorResultActivity extends BaseActivity<RecruitSearchPresenter>
        implements RecruitingListView {

    /**
     * These filter fields start as null and are sent unchanged with each request until a picker
     * callback overwrites one of them.
     */
    private String categoryFilter;
    private String industry;
    private String workNature;
    private String searchText;
    private String workCity;
    /**
     * This field holds the list from the latest refresh. It is replaced in onMoreDataLoaded and
     * never appended to.
     */
    private List<RecruitingitmeBean> recruitingList;
    private RecruitingAdapter adapter;
    @BindView(R.id.jobcategory)
    LinearLayout jobcategory;
    @BindView(R.id.industrytype)
    LinearLayout industrytype;
    @BindView(R.id.advancedfilter)
    LinearLayout advancedfilter;
    @BindView(R.id.Xr_postiorecuitg)
    XRecycleview XrPostiorecuitg;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.Lv_City)
    ListView LvCity;
    @BindView(R.id.Lv_City2)
    ListView LvCity2;
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.ll_search_parent)
    LinearLayout ll_search_parent;

    /**
     * These are the arrow icons drawn to the right of the tab labels. Their bounds are set once in
     * initView, because setCompoundDrawables draws a drawable only within its bounds.
     */
    private Drawable blueTagIcon;
    private Drawable grayTagIcon;

    /**
     * These are the intent extra keys read in initView to seed the first request.
     */
    private static final String SEARCH_TEXT_EXTRA = "searchText";
    private static final String WORK_NATURE_EXTRA = "workNature";

    @Override
    protected RecruitSearchPresenter createPresenter() {
        // The presenter gets this activity as its view and reports results through the
        // RecruitingListView callbacks below.
        return new RecruitSearchPresenter(this);
    }

    /**
     * 刷新完成
     **/
    @Override
    public void onRefreshComplete() {
        hideLoading();
        // It ends both the load-more and the pull-to-refresh indicators, so it fits the end of
        // either kind of request.
        XrPostiorecuitg.loadMoreComplete();
        XrPostiorecuitg.refreshComplete();
    }

    /** 加载更多返回的数据，追加到列表 **/
    @Override
    public void onDataLoaded(RecyitListBasen recyitListBasen) {
        hideLoading();
        // An empty page flags the list as having no more data and leaves the adapter as it is. A
        // non-empty page is appended after the current items.
        if (recyitListBasen.getListx().size() == 0) {
            XrPostiorecuitg.setNoMoreData(true);
        } else {
            XrPostiorecuitg.loadMoreComplete();
            adapter.addAll(recyitListBasen.getListx());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not once, so the bar styling is applied again whenever the
        // user returns to this screen.
        NavigationBarUtils.setTransparentOffset(this,ll_search_parent);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // Tapping the search bar area closes this screen and returns to the one below it.
        ll_search_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jobcategory.setOnClickListener((view) -> showJobCategoryPopup(view));//职位类别
        industrytype.setOnClickListener((view) -> showIndustryPopup(view));//行业类别
        advancedfilter.setOnClickListener((view) -> showAdvancedFilter(view)); //高级筛选

    }

    /**
     * 刷新返回的数据，替换整个列表
     **/
    @Override
    public void onMoreDataLoaded(RecyitListBasen recyitListBasen) {
        hideLoading();
        XrPostiorecuitg.refreshComplete();
        // A refresh replaces the whole list. For example, a result of 0 items shows the empty
        // placeholder and hides the list, and 5 items do the reverse.
        recruitingList = recyitListBasen.getListx();
        adapter.setData(recyitListBasen.getListx());
        if (adapter.getItemCount() != 0) {
            liEmptyLinearLayout.setVisibility(View.GONE);
            XrPostiorecuitg.setVisibility(View.VISIBLE);
        } else {
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
            XrPostiorecuitg.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }


    /** 初始化职位数据 **/
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_search_major_result);


        blueTagIcon = ColorUtils.getDrawable(R.mipmap.image_tagv_blue);
        grayTagIcon = ColorUtils.getDrawable(R.mipmap.image_tagv_gray);

        // Each bound runs from 0,0 to the drawable's minimum size. Without bounds,
        // setCompoundDrawables would draw nothing.
        blueTagIcon.setBounds(0, 0, blueTagIcon.getMinimumWidth(), blueTagIcon.getMinimumHeight());
        grayTagIcon.setBounds(0, 0, grayTagIcon.getMinimumWidth(), grayTagIcon.getMinimumHeight());
        tvEmpty.setText(getString(R.string.no_jobs_empty));



        XrPostiorecuitg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        XrPostiorecuitg.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The adapter gets a MultiTypeSupport that returns the same view type and the
        // item_job_fair_type5 layout for every item.
        adapter = new RecruitingAdapter(this, new MultiTypeSupport<RecruitingitmeBean>() {
            @Override
            public int getItemViewType(RecruitingitmeBean data, int position) {
                return 0xff01;
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_job_fair_type5;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });

        // searchText may be null or empty. The search field is filled only when it has text, but
        // the value is sent to the presenter in either case.
        searchText = getIntent().getStringExtra(SEARCH_TEXT_EXTRA);//获取意图对象携带的搜索内容
        if (!TextUtils.isEmpty(searchText)) {
            search.setText(searchText);
        }
        // A work nature passed by the caller applies from the very first request.
        workNature= getIntent().getStringExtra(WORK_NATURE_EXTRA);
        XrPostiorecuitg.setAdapter(adapter);
        XrPostiorecuitg.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The no-more-data flag and the load-more state are reset before asking for the
                // first page again, so load-more works again after an earlier page came back
                // empty.
                XrPostiorecuitg.setNoMoreData(false);

                XrPostiorecuitg.resetLoadMore();
                showLoading();

                presenter.refreshPage(searchText, industry, workCity, categoryFilter, workNature);

            }

            @Override
            public void onLoadMore() {
                showLoading();
                // A load-more sends the same five filter values as a refresh. onDataLoaded is the
                // callback that appends the next page.
                presenter.loadNextPage(searchText, industry, workCity, categoryFilter, workNature);
            }
        });

        // The first search starts as soon as the view is set up, with only searchText and
        // workNature possibly set from the intent.
        showLoading();
        presenter.refreshPage(searchText, industry, workCity, categoryFilter, workNature);

        // A tap on a row opens the detail screen for that item's post id.
        adapter.setOnItemClickListener(position -> openPostDetail(position));
    }

    private void loadCities() {
        String citiessource = AppInfoUtils.getLanguageType().equals("1") ? FileUtils.readAssetFile("citys.json", MartianApp.getInstance()) : FileUtils.readAssetFile("citys_en.json", MartianApp.getInstance());

        JSONObject object = new JSONObject();
        try {
            object.put("cecont", new JSONArray(citiessource));

            List<CityListBean.CecontBean> cityList = new Gson().fromJson(object.toString(), CityListBean.class).getCecont();
            CityListBean.CecontBean cecontBean = new CityListBean.CecontBean();
            cecontBean.setKey("");
            cecontBean.setValue("全国");
            cityList.add(0, cecontBean);

            CityListAdapter cityListAdapter = new CityListAdapter(MartianApp.getInstance(), cityList);
            LvCity.setAdapter(cityListAdapter);
            cityListAdapter.notifyDataSetChanged();

            LvCity.setOnItemClickListener((parent, view, position, id) -> onCityClicked(cityListAdapter, cityList, parent, view, position, id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索请求
     **/
    private void searchJobs(String searchText, String industry, String workCity,
                            String categoryFilter, String workNature) {
        // The notify call runs right after the request is sent and redraws the current items. New
        // results are applied later in onMoreDataLoaded.
        presenter.refreshPage(searchText, industry, workCity, categoryFilter, workNature);
        adapter.notifyDataSetChanged();
    }

    /**
     * 职位类别/工作性质选择Popup
     */
    private void showJobCategoryPopup(View view) {
        // This picker sets workNature, not categoryFilter. Opening it hides the city panel, shows
        // the list, turns tab 1 blue and tab 3 gray.
        final WorkNaturePopup jobCategoryPopup = new WorkNaturePopup(this);

        jobCategoryPopup.showAsDropDown(jobcategory);
        jobCategoryPopup.setOnItemClickListener((title, key) -> onJobCategorySelected(jobCategoryPopup, title, key));

        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);

        tv_tag1.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));

        tv_tag1.setCompoundDrawables(null, null, blueTagIcon, null);
        tv_tag3.setCompoundDrawables(null, null, grayTagIcon, null);


        // The dismiss listener turns tab 1 gray on every close, whether the close came from a pick
        // or any other dismissal.
        jobCategoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                tv_tag1.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag1.setCompoundDrawables(null, null, grayTagIcon, null);
            }
        });
    }

    /**
     * 行业分类pop
     */
    private void showIndustryPopup(View view) {
        // This follows the same pattern as the job category picker, but it uses tab 2 and sets
        // industry.
        final IndustryPopup industryPopup = new IndustryPopup(this);
        industryPopup.showAsDropDown(industrytype);
        industryPopup.setOnItemClickListener((title, key) -> onIndustrySelected(industryPopup, title, key));

        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);

        tv_tag2.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag2.setCompoundDrawables(null, null, blueTagIcon, null);
        tv_tag3.setCompoundDrawables(null, null, grayTagIcon, null);

        industryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag2.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag2.setCompoundDrawables(null, null, grayTagIcon, null);
            }
        });
    }

    /**
     * 工作地点筛选
     */
    private void showAdvancedFilter(View view) {
        // Tab 3 stays blue until the city picker reports back in onAdvancedFilterSelected, which
        // turns it gray again.
        tv_tag3.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setCompoundDrawables(null, null, blueTagIcon, null);
        PickerUtils.showCityPickerCancelable(this, false, (cityNum, cityNam) -> onAdvancedFilterSelected(cityNum, cityNam));
    }

    private void openPostDetail(int position) {
        RecruitingitmeBean itemBean = adapter.getItem(position);
        PostDetailActivity.start(itemBean.getPostId());
    }

    private void onCityClicked(final CityListAdapter cityListAdapter, final List<CityListBean.CecontBean> cityList,
                               AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is marked as selected and the list is redrawn to show the highlight.
        cityListAdapter.setSelectedPosition(position);
        cityListAdapter.notifyDataSetChanged();

        // The entry valued 全国 sends empty strings for all five filters in this one request and
        // does not change the stored fields. Any other entry fills the second list with its
        // cities.
        if (cityList.get(position).getValue().equals("全国")) {
            searchJobs("", "", "", "", "");
            city.setVisibility(View.GONE);
            XrPostiorecuitg.setVisibility(View.VISIBLE);
        } else {
            final List<CityListBean.CecontBean.CitiesBean> cities = cityList.get(position).getCities();
            CitySubListAdapter citySubListAdapter = new CitySubListAdapter(MartianApp.getInstance(), cities);
            LvCity2.setAdapter(citySubListAdapter);
            citySubListAdapter.notifyDataSetChanged();

            LvCity2.setOnItemClickListener((parent1, view1, position1, id1) -> onCitySubItemClicked(cities, parent1, view1, position1, id1));

        }
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayTagIcon, null);

    }

    private void onJobCategorySelected(final WorkNaturePopup jobCategoryPopup, String title, String key) {
        // An empty title changes no filter and starts no request, but the popup is still closed.
        if (!TextUtils.isEmpty(title)) {
            workNature = key;
            searchJobs(searchText, industry, workCity, categoryFilter, workNature);
        }

        jobCategoryPopup.dismiss();
    }

    private void onIndustrySelected(final IndustryPopup industryPopup, String title, String key) {
        // A non-empty title stores its key as industry and refreshes with every other filter kept
        // as it was.
        if (!TextUtils.isEmpty(title)) {
            industry = key;
            searchJobs(searchText, industry, workCity, categoryFilter, workNature);
        }
        industryPopup.dismiss();
    }

    private void onAdvancedFilterSelected(String code, String name) {
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayTagIcon, null);

        // With any name other than the literal "cancle", the code is stored as workCity and the
        // search is refreshed. With that literal, the tab is only reset to gray.
        if (!name.equals("cancle")) {
            workCity = code;
            searchJobs(searchText, industry, workCity, categoryFilter, workNature);
        }
    }

    private void onCitySubItemClicked(final List<CityListBean.CecontBean.CitiesBean> cities,
                                      AdapterView<?> parent1, View view1, int position1, long id1) {
        // The city's key, not its display value, becomes workCity. The city panel then closes and
        // the list is shown again.
        String cityName = cities.get(position1).getKey();
        cities.get(position1).getValue();
        workCity = cityName;
        searchJobs(null, industry, cityName, categoryFilter, workNature);
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
    }
}
