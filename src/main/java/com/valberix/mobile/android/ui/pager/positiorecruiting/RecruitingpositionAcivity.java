/*
 * Shows a paged, filterable list of job posts. Filter tabs open popups or a city picker; each pick
 * stores one filter field and reloads page one through the presenter, which calls back into the
 * RecruitingListView methods to replace rows, append them or stop loading. The filter fields plus
 * searchText are the state every reload reads, so pull-to-refresh and load-more keep whatever
 * filters were last stored. Search text arrives from the launching intent or, through
 * onActivityResult, from ChoicePostListActivity, and tapping a row opens the post detail screen.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.content.Intent;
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
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.CityListBean;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;
import com.valberix.mobile.android.ui.pager.choicepost.ChoicePostListActivity;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘岗位列表，可按工作性质、行业、城市筛选
 */
@NavigationBarStyle(titleText = "全部", titleColor = R.color.color333333, leftSrc = R.mipmap.image_back_gray_row, backgroundColor = R.color.white)
public class RecruitingpositionAcivity extends BaseActivity<RecruitingPresenter> implements RecruitingListView {
    /**
     * Intent extra keys read in initView to preset the search text and the work nature filter.
     */
    private static final String WORK_NATURE_KEY = "workNature";
    private static final String SEARCH_TEXT_KEY = "searchText";
    @BindView(R.id.jobcategory)
    LinearLayout jobcategory; // 岗位分类
    @BindView(R.id.industrytype)
    LinearLayout industrytype; // 行业类型
    @BindView(R.id.advancedfilter)
    LinearLayout advancedfilter; // 高级筛选
    @BindView(R.id.Xr_postiorecuitg)
    XRecycleview XrPostiorecuitg;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.Lv_City)
    ListView LvCity; // 第一级
    @BindView(R.id.Lv_City2)
    ListView LvCity2; // 第二级
    /**
     * Container of the two city lists; it is hidden, with the job list shown instead, whenever a
     * popup opens or a city is chosen.
     */
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    /**
     * Assigned the latest first-page result in onMoreDataLoaded.
     */
    private List<RecruitingitmeBean> jobs;
    private RecruitingAdapter jobAdapter;
    //岗位类型
    private String category;
    //地址类型
    private String workCity;
    //工作性质
    private String workNature;
    //行业类型
    private String industry;
    //搜索关键字
    private String searchText;
    //弹出的向下的蓝色
    private Drawable blueArrow;
    //弹出的向下的灰色
    private Drawable grayArrow;

    /**
     * Builds the first-level city list from the language-specific asset the same way CityPopup
     * does, but inserts a "全国" entry with an empty key at index 0, so position 0 means no city
     * filter. A JSONException leaves LvCity without an adapter.
     */
    private void loadCityData() {

        String json;
        if (AppInfoUtils.getLanguageType().equals("1")) {
            json = FileUtils.readAssetFile("citys.json", MartianApp.getInstance());
        } else {
            json = FileUtils.readAssetFile("citys_en.json", MartianApp.getInstance());
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            jsonObject.put("cecont", jsonArray);

            Gson gson = new Gson();
            CityListBean c = gson.fromJson(jsonObject.toString(), CityListBean.class);
            List<CityListBean.CecontBean> cecont = c.getCecont();

            CityListBean.CecontBean cecontBean = new CityListBean.CecontBean();
            cecontBean.setKey("");
            cecontBean.setValue("全国");
            cecont.add(0, cecontBean);


            CityListAdapter cityListAdapter = new CityListAdapter(MartianApp.getInstance(), cecont);
            LvCity.setAdapter(cityListAdapter);
            cityListAdapter.notifyDataSetChanged();
            LvCity.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(cityListAdapter, cecont, parent, view, position, id));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Always starts again from page one with the given filters; the pick handlers store their
     * value in its field before calling this, so later refreshes and load-more reuse it.
     */
    private void refreshJobs(String searchText, String industry, String workCity, String category, String workNature) {
        presenter.loadFirstPage(searchText, industry, workCity, category, workNature);
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * Anchors the work-nature popup under the job category tab, closes the city panel and marks
     * tab 1 active and tab 3 inactive; dismissing the popup for any reason greys tab 1 again.
     */
    private void showJobCategoryPopup(View anchorView) {
        final WorkNaturePopup popupWindow = new WorkNaturePopup(this);
        popupWindow.showAsDropDown(jobcategory);
        popupWindow.setOnItemClickListener((text, id) -> onJobCategoryPicked(popupWindow, text, id));
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
        tv_tag1.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag1.setCompoundDrawables(null, null, blueArrow, null);
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag1.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag1.setCompoundDrawables(null, null, grayArrow, null);
            }
        });
    }

    /**
     * Works like the job category popup but for industry, with tab 2 as the active tab.
     */
    private void showIndustryPopup(View anchorView) {
        final IndustryPopup popupWindow = new IndustryPopup(this);
        popupWindow.showAsDropDown(industrytype);
        popupWindow.setOnItemClickListener((text, id) -> onIndustryPicked(popupWindow, text, id));
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
        tv_tag2.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag2.setCompoundDrawables(null, null, blueArrow, null);
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag2.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag2.setCompoundDrawables(null, null, grayArrow, null);
            }
        });
    }

    /**
     * Marks tab 3 active while the city picker is open; onWorkCityPicked turns it grey again.
     */
    private void showFilterDialog(View anchorView) {
        tv_tag3.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setCompoundDrawables(null, null, blueArrow, null);
        PickerUtils.showCityPickerCancelable(this, false, (key, value) -> onWorkCityPicked(key, value));
    }

    /**
     * setCompoundDrawables uses a drawable's existing bounds, so each arrow's bounds are set here
     * to its minimum size; this must run before the tab handlers use the arrows.
     */
    private void buildArrowDrawable() {
        blueArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_blue);
        grayArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_gray);
        blueArrow.setBounds(0, 0, blueArrow.getMinimumWidth(), blueArrow.getMinimumHeight());
        grayArrow.setBounds(0, 0, grayArrow.getMinimumWidth(), grayArrow.getMinimumHeight());
    }

    /**
     * position is the adapter position of the tapped row, and the post id is read from that row.
     */
    private void openPostDetail(int position) {
        PostDetailActivity.start(jobAdapter.getItem(position).getPostId());
    }

    /**
     * Highlights the tapped group. The "全国" entry reloads page one with every filter empty and
     * closes the panel, but leaves the stored filter fields unchanged, so a later refresh uses
     * them again. Any other group fills the second list with its cities.
     */
    private void onCityItemClick(final CityListAdapter cityListAdapter, final List<CityListBean.CecontBean> cecont, AdapterView<?> parent, View view, final int position, long id) {
        cityListAdapter.setSelectedPosition(position);
        cityListAdapter.notifyDataSetChanged();
        if (cecont.get(position).getValue().equals("全国")) {
            refreshJobs("", "", "", "", "");
            city.setVisibility(View.GONE);
            XrPostiorecuitg.setVisibility(View.VISIBLE);
        } else {
            final List<CityListBean.CecontBean.CitiesBean> cities = cecont.get(position).getCities();
            CitySubListAdapter citySubListAdapter = new CitySubListAdapter(MartianApp.getInstance(), cities);
            LvCity2.setAdapter(citySubListAdapter);
            citySubListAdapter.notifyDataSetChanged();
            LvCity2.setOnItemClickListener((parent2, view2, position2, id2) -> onSubCityItemClick(cities, parent2, view2, position2, id2));
        }
    }

    /**
     * An empty text leaves the filter as it was; the popup is dismissed in both cases, which also
     * runs its dismiss listener.
     */
    private void onJobCategoryPicked(final WorkNaturePopup popupWindow, String text, String id) {
        if (!TextUtils.isEmpty(text)) {
            workNature = id;
            refreshJobs(searchText, industry, workCity, category, id);
        }
        popupWindow.dismiss();
    }

    private void onIndustryPicked(final IndustryPopup popupWindow, String text, String id) {
        if (!TextUtils.isEmpty(text)) {
            industry = id;
            refreshJobs(searchText, id, workCity, category, workNature);
        }
        popupWindow.dismiss();
    }

    /**
     * The tab is reset before the check, so it greys even when the picker reports "cancle", the
     * value on which no filter is stored.
     */
    private void onWorkCityPicked(String key, String value) {
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        if (!value.equals("cancle")) {
            workCity = key;
            refreshJobs(searchText, industry, key, category, workNature);
        }
    }

    /**
     * Stores the tapped city key as workCity and reloads page one; the search text is passed as
     * null for this request only, while the stored searchText stays set for later refreshes.
     */
    private void onSubCityItemClick(final List<CityListBean.CecontBean.CitiesBean> cities, AdapterView<?> parent, View view, int position, long id) {
        String cityKey = cities.get(position).getKey();
        final String name = cities.get(position).getValue();
        workCity = cityKey;
        refreshJobs(null, industry, cityKey, category, workNature);
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecruitingPresenter createPresenter() {
        return new RecruitingPresenter(this);
    }

    /**
     * Called by the presenter when a request fails; stops both the pull-to-refresh and the
     * load-more indicators.
     */
    @Override
    public void onRefreshComplete() {
        hideLoading();
        XrPostiorecuitg.loadMoreComplete();
        XrPostiorecuitg.refreshComplete();
    }

    /**
     * Called for a successful load-more page, so rows are appended to those already shown; for
     * example, 20 rows on screen plus a page of 20 gives 40.
     */
    @Override
    public void onDataLoaded(RecyitListBasen recyitListBasen) {
        hideLoading();
        XrPostiorecuitg.loadMoreComplete();
        jobAdapter.addAll(recyitListBasen.getListx());
        jobAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the search screen opened from the title click; result code 104 with
        // a "value" extra carries the new search text, which becomes the title and reloads page
        // one.
        if (requestCode == 100 && resultCode == 104 && data != null) {
            showLoading();
            searchText = data.getStringExtra("value");
            navigationbar.setTitle(searchText);
            presenter.loadFirstPage(searchText, industry, workCity, category, workNature);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only once at setup, so the bar offset and light status bar are
        // applied again after returning from another screen.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        jobcategory.setOnClickListener(v -> showJobCategoryPopup(v));
        industrytype.setOnClickListener(v -> showIndustryPopup(v));
        advancedfilter.setOnClickListener(v -> showFilterDialog(v));
    }


    /**
     * Called for a successful first page, so the shown rows are replaced. When the result is
     * empty, the empty-state layout takes the list's place, and the list comes back on the next
     * non-empty first page.
     */
    @Override
    public void onMoreDataLoaded(RecyitListBasen recyitListBasen) {
        hideLoading();
        XrPostiorecuitg.refreshComplete();

        jobs = recyitListBasen.getListx();
        jobAdapter.setData(recyitListBasen.getListx());
        if (jobAdapter.getItemCount() == 0) {
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
            XrPostiorecuitg.setVisibility(View.GONE);
        } else {
            liEmptyLinearLayout.setVisibility(View.GONE);
            XrPostiorecuitg.setVisibility(View.VISIBLE);
        }
        jobAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.actvity_c_postiorecuitg_layout);
        navigationbar.setTitle(getString(R.string.all));
        tvEmpty.setText(getString(R.string.no_jobs_empty));
        // 筛选标签的箭头图标
        buildArrowDrawable();
        XrPostiorecuitg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置适配器以及条目布局
        jobAdapter = new RecruitingAdapter(this, new com.talnodor.martian.ui.recycler.MultiTypeSupport<RecruitingitmeBean>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_job_fair_type5;
            }


            @Override
            public int getItemViewType(RecruitingitmeBean recyitListBasen, int position) {

                return 65281;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });

        // The assignment inside the check stores the intent's search text even when it is empty,
        // so the first load below uses it; only a non-empty value changes the title.
        if (!TextUtils.isEmpty((searchText = getIntent().getStringExtra(SEARCH_TEXT_KEY)))) {
            navigationbar.setTitle(searchText);
        }
        // Null when the extra is absent; the other filter fields also start as null.
        workNature = getIntent().getStringExtra(WORK_NATURE_KEY);

        // 刷新控制
        XrPostiorecuitg.setAdapter(jobAdapter);
        // Pull-to-refresh restarts at page one and load-more asks for the next page; both show the
        // loading indicator that the presenter callbacks later hide.
        XrPostiorecuitg.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            // 下拉刷新
            @Override
            public void onRefresh() {
                showLoading();
                presenter.loadFirstPage(searchText, industry, workCity, category, workNature);
            }

            // 上拉加载更多
            @Override
            public void onLoadMore() {
                showLoading();
                presenter.loadNextPage(searchText, industry, workCity, category, workNature);
            }

        });
        // 首次加载岗位列表
        showLoading();
        presenter.loadFirstPage(searchText, industry, workCity, category, workNature);
        // 岗位列表点击进入详情
        jobAdapter.setOnItemClickListener(position -> openPostDetail(position));
        navigationbar.setOnTitleClickListener(
                v -> {
                    // Without a stored user id only the login prompt is shown; otherwise the
                    // search screen opens with request code 100, which onActivityResult matches.
                    if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                        DialogUtils.showLoginPrompt(this);
                        return;
                    }
                    startActivityForResult(new Intent(this, ChoicePostListActivity.class).putExtra("type", 0), 100);
                });
    }

}
