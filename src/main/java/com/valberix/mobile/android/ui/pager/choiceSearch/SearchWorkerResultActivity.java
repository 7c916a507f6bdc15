/*
 * Shows a searchable, filterable list of talent rows and opens a resume preview when a row is
 * tapped. Four filter tabs (work nature, industry, city picker, education) each set one of five
 * filter fields and call requestSearch. Every presenter request, including pull-to-refresh and
 * load-more, sends all five current fields, so each filter stays in effect until it is replaced.
 * The presenter's replies arrive through showRefreshedJobs, showMoreJobs or showError, which fill
 * the shared workerList and switch between the list and an empty-state layout. initView must run
 * before any tab or list callback, because it builds the arrows, the adapter and the list
 * listener.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;
import com.valberix.mobile.android.ui.pager.bPreResume.BPreResumeActivity;
import com.valberix.mobile.android.ui.pager.findjobcompanlist.EducationPopup;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CategoryPopup;
import com.valberix.mobile.android.ui.pager.positiorecruiting.WorkNaturePopup;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选人才搜索结果页
 */
public class SearchWorkerResultActivity extends BaseActivity<FindJobberPresenter> implements FindJobberView {

    /**
     * Intent extra key for the initial search text; onActivityResult reads the same key from the
     * search screen's reply.
     */
    private final static String SEARCH_TEXT_KEY = "searchText";
    /**
     * Intent extra key that initView reads once to seed workNature.
     */
    private final static String WORK_NATURE_KEY = "workNature";
    @BindView(R.id.jobcategory)
    LinearLayout jobcategory;
    @BindView(R.id.industrytype)
    LinearLayout industrytype;
    @BindView(R.id.advancedfilter)
    LinearLayout advancedfilter;
    @BindView(R.id.edu_type)
    LinearLayout edu_type;
    @BindView(R.id.Xr_postiorecuitg)
    XRecycleview XrPostiorecuitg;

    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.Lv_City)
    ListView LvCity;
    @BindView(R.id.Lv_City2)
    ListView LvCity2;
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    @BindView(R.id.tv_tag4)
    TextView tv_tag4;
    @BindView(R.id.ll_search_parent)
    LinearLayout ll_search_parent;
    @BindView(R.id.search_post_cancle)
    TextView search_post_cancle;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    /**
     * These filter fields start as null, apart from searchText and workNature, which initView
     * reads from the intent. They are passed unchanged to every presenter call.
     */
    private String cityCode;// 城市编码
    private String industry;// 行业
    private String lowestEdu;// 学历
    private String workNature;// 工作性质
    private String searchText;// 搜索内容

    /**
     * 人才列表适配器
     */
    private FindJobberAdapter adapter;
    /**
     * Shared row list: it is passed to adapter.setData in initView and on each refresh. Refresh
     * replaces its contents, load-more appends to it, and openResumePreview indexes into it by
     * adapter position.
     */
    private List<Object> workerList = new ArrayList<>();

    private List<RecruitingitmeBean> recruitingList;
    /**
     * Set to an empty string when the launching intent has no "from" extra. initListener uses it
     * to decide whether tapping the search bar closes this screen or opens SearchWorkerActivity.
     */
    private String from;
    /**
     * Right-hand arrow drawables shared by all filter tabs. initView gives them bounds, which
     * setCompoundDrawables needs before it can draw them.
     */
    private Drawable selectedArrow;
    private Drawable normalArrow;

    /**
     * Sends all five current filter values to presenter.refreshPage. Used by each filter handler,
     * by the return from the search screen and by the first load in initView.
     */
    private void requestSearch(String cityCode, String industry, String lowestEdu, String workNature, String searchText) {
        presenter.refreshPage(cityCode, industry, lowestEdu, workNature, searchText);
    }

    /**
     * @Description 选择工作性质
     */
    private void showJobCategoryPopup(View view)
    {
        // A new popup is built on each tap and shown below the jobcategory tab. Its selection goes
        // to onJobCategorySelected, which dismisses it.
        WorkNaturePopup jobCategoryPopup = new WorkNaturePopup(this);
        jobCategoryPopup.showAsDropDown(jobcategory);
        jobCategoryPopup.setOnItemClickListener((vealue1, vealue2) ->
                onJobCategorySelected(jobCategoryPopup, vealue1, vealue2));
        // Hides the city container and shows the list. It then highlights tab 2 and returns tab 3,
        // the city tab, to grey, since showCityPicker may have left it highlighted.
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
        tv_tag2.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag2.setCompoundDrawables(null, null, selectedArrow, null);
        tv_tag3.setCompoundDrawables(null, null, normalArrow, null);
        // Turns tab 2 grey again on any dismissal, including the one that onJobCategorySelected
        // triggers.
        jobCategoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag2.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag2.setCompoundDrawables(null, null, normalArrow, null);
            }
        });
    }

    /**
     * @Description 选择行业
     */
    private void showIndustryPopup(View view)
    {
        // Same pattern as the work-nature popup, but it is anchored below industrytype, highlights
        // tab 1 and passes the selection to onIndustrySelected.
        CategoryPopup industryPopup = new CategoryPopup(this);
        industryPopup.showAsDropDown(industrytype);
        industryPopup.setOnItemClickListener((vealue1, vealue2) ->
                onIndustrySelected(industryPopup, vealue1, vealue2));
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
        tv_tag1.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag1.setCompoundDrawables(null, null, selectedArrow, null);
        tv_tag3.setCompoundDrawables(null, null, normalArrow, null);
        // Turns tab 1 grey again whenever the industry popup closes.
        industryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag1.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag1.setCompoundDrawables(null, null, normalArrow, null);
            }
        });
    }

    /**
     * @Description 选择城市
     */
    private void showCityPicker(View view)
    {
        // Only the city tab is highlighted here; it stays blue until onCitySelected resets it.
        tv_tag3.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setCompoundDrawables(null, null, selectedArrow, null);
        //城市列表
        com.valberix.mobile.android.ui.widget.picker.PickerUtils.showCityPickerCancelable(this, false, (c, text) ->
                onCitySelected(c, text));
    }

    /**
     * @Description 选择学历
     */
    private void showEduTypePopup(View view)
    {
        // Same pattern again: the popup is anchored below edu_type, highlights tab 4 and passes
        // the selection to onEduTypeSelected.
        EducationPopup educationPopup = new EducationPopup(this);
        educationPopup.showAsDropDown(edu_type);
        educationPopup.setOnItemClickListener((vealue1, vealue2) ->
                onEduTypeSelected(educationPopup, vealue1, vealue2));
        city.setVisibility(View.GONE);
        XrPostiorecuitg.setVisibility(View.VISIBLE);
        tv_tag4.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag4.setCompoundDrawables(null, null, selectedArrow, null);
        tv_tag3.setCompoundDrawables(null, null, normalArrow, null);
        // Turns tab 4 grey again whenever the education popup closes.
        educationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag4.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag4.setCompoundDrawables(null, null, normalArrow, null);
            }
        });
    }

    /**
     * @Description 跳转人才简历详情
     */
    private void openResumePreview(int position)
    {
        // Copies the tapped row's resume id, user id and user name into a new BResumeMgItemBean,
        // with empty post name and post id. position indexes workerList directly, so it must match
        // the adapter's row order.
        BResumeMgItemBean itmeBean = new BResumeMgItemBean();
        FindJobberBean mTopSearchBean = (FindJobberBean) workerList.get(position);
        itmeBean.setResumeId(mTopSearchBean.getResumeId());
        itmeBean.setTalUserId(mTopSearchBean.getUserId());
        itmeBean.setPostName("");
        itmeBean.setPostId("");
        itmeBean.setTalName(mTopSearchBean.getUserName());
        BPreResumeActivity.startWithItem(itmeBean);
    }

    /**
     * @param vealue2 编码
     * @Description 工作性质
     */
    private void onJobCategorySelected(final WorkNaturePopup jobcategorypop, String vealue1, String vealue2)
    {
        // An empty vealue1 keeps the current filter and sends no request, but the popup is still
        // dismissed. Otherwise vealue2 is stored as workNature.
        if (!TextUtils.isEmpty(vealue1))
        {
            workNature = vealue2;
            requestSearch(cityCode, industry, lowestEdu, workNature, searchText);
        }
        jobcategorypop.dismiss();
    }

    /**
     * 行业
     */
    private void onIndustrySelected(final CategoryPopup industrytypePop, String vealue1, String vealue2)
    {
        // Unlike the work-nature and education handlers, this one stores vealue1 itself as the
        // industry filter.
        if (!TextUtils.isEmpty(vealue1))
        {
            industry = vealue1;
            requestSearch(cityCode, industry, lowestEdu, workNature, searchText);
        }
        industrytypePop.dismiss();
    }

    /**
     * 城市
     */
    private void onCitySelected(String c, String text)
    {
        // The tab is reset before the check, so it turns grey both on cancel and on a choice.
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, normalArrow, null);
        // A text of "cancle" keeps the previous cityCode and sends no request.
        if(!text.equals("cancle"))
        {
            cityCode = c;
            requestSearch(cityCode, industry, lowestEdu, workNature, searchText);
        }
    }

    /**
     * 学历
     */
    private void onEduTypeSelected(final EducationPopup companyscaleclickPop, String vealue1, String vealue2)
    {
        // As with work nature, vealue2 is stored, here as lowestEdu, and only when vealue1 is not
        // empty.
        if (!TextUtils.isEmpty(vealue1))
        {
            lowestEdu = vealue2;
            requestSearch(cityCode, industry, lowestEdu, workNature, searchText);
        }
        companyscaleclickPop.dismiss();
    }

    /**
     * @Description 加载首页条目数据
     */
    @Override
    public void showRefreshedJobs(FindJobberListBean recyitListBasen)
    {
        // Ends the pull-to-refresh indicator, then replaces every row with the new page and passes
        // the list to the adapter again.
        hideLoading();
        //刷新数据
        XrPostiorecuitg.refreshComplete();
        workerList.clear();
        workerList.addAll(recyitListBasen.getListx());
        adapter.setData(workerList);
        // The empty-state choice follows the adapter's count: a nonzero count shows the list and
        // hides the empty layout, and zero does the reverse.
        if (adapter.getItemCount() != 0)
        {
            liEmptyLinearLayout.setVisibility(View.GONE);
            XrPostiorecuitg.setVisibility(View.VISIBLE);
        }
        else
        {
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
            XrPostiorecuitg.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected FindJobberPresenter createPresenter()
    {
        return new FindJobberPresenter(this);
    }

    @Override
    public void showError()
    {
        // Ends both the refresh and the load-more indicators, since either request may be the one
        // that failed; the current rows are left as they are.
        hideLoading();
        XrPostiorecuitg.loadMoreComplete();
        XrPostiorecuitg.refreshComplete();
    }

    /**
     * @Description 加载更多
     */
    @Override
    public void showMoreJobs(FindJobberListBean recyitListBasen)
    {
        hideLoading();
        // A non-empty page is appended after the existing rows; for example, 20 rows plus a page
        // of 20 gives 40. An empty page sets setNoMoreData(true), which onRefresh clears again.
        if (recyitListBasen.getListx().size() > 0)
        {
            Log.e("zw--l", workerList.size() + "******" + recyitListBasen.getListx().size());
            //加载更多数据
            XrPostiorecuitg.loadMoreComplete();
            // Appends without setting the adapter data again, relying on the adapter holding this
            // same list from adapter.setData(workerList).
            workerList.addAll(recyitListBasen.getListx());
            adapter.notifyDataSetChanged();
        }
        else
        {
            XrPostiorecuitg.setNoMoreData(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the reply from SearchWorkerActivity, which initListener starts with request code
        // 200; the result code must also be 200. The returned text replaces searchText even when
        // it is empty, but the bar's text only changes for non-empty text.
        if (resultCode == 200 && requestCode == 200)
        {
            searchText = data.getStringExtra(SEARCH_TEXT_KEY);
            if (!TextUtils.isEmpty(searchText))
            {
                search.setText(searchText);
            }
            requestSearch(cityCode, industry, lowestEdu, workNature, searchText);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on each resume rather than once in initView, so the offset and the light status bar
        // are applied again whenever the screen returns to the front.
        NavigationBarUtils.setTransparentOffset(this, layout_search);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener()
    {
        search_post_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_search_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty from, tapping the search bar just closes this screen. Otherwise it
                // opens SearchWorkerActivity with from set to "0" and waits for the reply that
                // onActivityResult handles.
                if(TextUtils.isEmpty(from)){
                    finish();
                }else {
                    Intent intent = new Intent(SearchWorkerResultActivity.this,SearchWorkerActivity.class);
                    intent.putExtra("from","0");
                    startActivityForResult(intent,200);
                }
            }
        });
        // Each tab opens its own chooser; the advancedfilter tab opens the city picker.
        jobcategory.setOnClickListener(view -> showJobCategoryPopup(view));
        industrytype.setOnClickListener(view -> showIndustryPopup(view));
        advancedfilter.setOnClickListener(view -> showCityPicker(view));
        edu_type.setOnClickListener(view -> showEduTypePopup(view));
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_search_worker_result);
        // from is never left null, so the later TextUtils.isEmpty check sees an empty string
        // instead.
        from = getIntent().getStringExtra("from")!=null?getIntent().getStringExtra("from"):"";
        selectedArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_blue);
        normalArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_gray);
        // Each arrow's bounds are set to its minimum size, because setCompoundDrawables draws a
        // drawable only within its bounds.
        selectedArrow.setBounds(0, 0, selectedArrow.getMinimumWidth(), selectedArrow.getMinimumHeight());
        normalArrow.setBounds(0, 0, normalArrow.getMinimumWidth(), normalArrow.getMinimumHeight());
        tvEmpty.setText("暂无该人才");
        XrPostiorecuitg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows that are FindJobberBean get kind 0xFF02, which maps to item_worker_search. Any
        // other row gets kind 0 and falls back to item_home_activity_type.
        adapter = new FindJobberAdapter(this, new MultiTypeSupport<Object>()
        {
            @Override
            public int getItemViewType(Object data, int position)
            {
                int kind = 0;

                if (data instanceof String)
                {

                }
                else if (data instanceof FindJobberBean)
                {
                    kind = 0xFF02;
                }
                return kind;
            }

            @Override
            public int getLayoutId(int kind)
            {
                int layoutId = R.layout.item_home_activity_type;
                switch (kind)
                {
                    // No row gets kind 0xFF01 from getItemViewType(), so this title layout is never chosen here.
                    case 0xFF01:
                        layoutId = R.layout.layout_main_findjobber_title;
                        break;
                    case 0xFF02:
                        layoutId = R.layout.item_worker_search;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getCount()
            {
                return 0;
            }
        });
        // A non-empty initial search text is shown in the bar; otherwise the talent-search hint is
        // shown.
        searchText = getIntent().getStringExtra(SEARCH_TEXT_KEY);
        if(!TextUtils.isEmpty(searchText)){
            search.setText(searchText);
        }else {
            search.setHint(getString(R.string.search_talent_per));
        }
        workNature = getIntent().getStringExtra(WORK_NATURE_KEY);
        // The adapter receives workerList before it is attached to the recycler view.
        adapter.setData(workerList);
        XrPostiorecuitg.setAdapter(adapter);
        XrPostiorecuitg.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // Clears the no-more-data flag that an empty load-more page sets, and resets
                // load-more before reloading with the current filters.
                XrPostiorecuitg.setNoMoreData(false);
                XrPostiorecuitg.resetLoadMore();
                showLoading();
                presenter.refreshPage(cityCode, industry, lowestEdu, workNature, searchText);
            }

            @Override
            public void onLoadMore()
            {
                showLoading();
                // Load-more sends the same five filter values as a refresh.
                presenter.loadNextPage(cityCode, industry, lowestEdu, workNature, searchText);
            }
        });
        // The first request carries searchText and workNature from the intent, with the other
        // three filters still null.
        showLoading();
        requestSearch(cityCode, industry, lowestEdu, workNature, searchText);
        // Tapping a row opens that row's resume preview through openResumePreview.
        adapter.setOnItemClickListener(position -> openResumePreview(position));
    }
}
