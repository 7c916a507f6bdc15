/*
 * Shows company search results for the text passed in the "searchText" intent extra, and lets the
 * user narrow them by nature, scale and city. initListener reads the extra, wires the three filter
 * headers and the pull-to-refresh list, then asks the CompanyPresenter for the first page. The
 * presenter reports back through onRefreshSuccess, onLoadMoreSuccess or onLoadFailed. The fields
 * cityName, entpNature and entpScope hold shared filter state: each picker writes one of them and
 * then asks for a fresh page with all of them, so earlier picks stay in force. Tag colours and
 * arrow drawables mark the open filter menu and go back to grey when it closes.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.CityListBean;
import com.valberix.mobile.android.bean.postcompany.CompanyBean;
import com.valberix.mobile.android.bean.postcompany.CompanyListBean;
import com.valberix.mobile.android.ui.pager.company.CompanyAdapter;
import com.valberix.mobile.android.ui.pager.company.CompanyPresenter;
import com.valberix.mobile.android.ui.pager.company.CompanyView;
import com.valberix.mobile.android.ui.pager.companyDetailinfo.CpyDetailInfoActivity;
import com.valberix.mobile.android.ui.pager.findjobcompanlist.NaturePopup;
import com.valberix.mobile.android.ui.pager.findjobcompanlist.ScalePopup;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CitySubListAdapter;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CityListAdapter;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompanyResultActivity extends BaseActivity<CompanyPresenter> implements CompanyView {
    private XRecycleview recyclerView;
    private CompanyAdapter companyAdapter;
    /**
     * Set once from the intent in initListener and sent unchanged with every refresh and load-more
     * request.
     */
    private String searchText;

    /**
     * Sent as the second argument of the refresh and load-more calls made from the list listener
     * and from the city handlers.
     */
    private String territory;
    /**
     * Filter values start as null, so the first request goes out with no city, nature or scale
     * filter.
     */
    private String cityName;
    private String entpNature;
    private String entpScope;

    private CityListAdapter cityAdapter;
    private LinearLayout natureLayout;
    private LinearLayout scaleLayout;
    private LinearLayout cityLayout;
    /**
     * The blue arrow marks the filter header whose menu is open; the grey arrow marks closed
     * headers.
     */
    private Drawable blueArrow;
    private Drawable grayArrow;
    @BindView(R.id.Lv_City)
    ListView LvCity;
    @BindView(R.id.Lv_City2)
    ListView LvCity2;
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    @BindView(R.id.layout_search)
    LinearLayout ll_search_parent;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;

    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter(this);
    }

    /**
     * Starts a new first-page request with the given filters. The adapter is only redrawn here
     * with its current data; new results are written into it in onRefreshSuccess.
     */
    private void loadCompanies(String searchText, String searchFieldType, String entpLoc, String entpNature, String entpScope) {
        presenter.refresh(searchText, searchFieldType, entpLoc, entpNature, entpScope);
        companyAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the language-specific city asset, maps it through Gson into province entries and puts
     * an extra entry with an empty key at index 0. The province ListView then shows that entry
     * first, and row clicks go to onProvinceSelected with the same list. If the asset is not a
     * JSON array, the stack trace is printed and no adapter is set.
     */
    private void loadCityList() {
        String cityString = "";
        if (AppInfoUtils.getLanguageType().equals("1")) { //中文时
            cityString = FileUtils.readAssetFile("citys.json", MartianApp.getInstance());
        } else { //英文状态
            cityString = FileUtils.readAssetFile("citys_en.json", MartianApp.getInstance());
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            // The asset holds a bare array, so it is wrapped under "cecont" to match the shape
            // CityListBean expects.
            jsonObject.put("cecont", new JSONArray(cityString));
            CityListBean cityListBean = new Gson().fromJson(jsonObject.toString(), CityListBean.class);
            final List<CityListBean.CecontBean> list = cityListBean.getCecont();
            CityListBean.CecontBean cityListBean1 = new CityListBean.CecontBean();
            cityListBean1.setValue("全国");
            cityListBean1.setKey("");
            // Inserting at 0 shifts every asset province down by one row. onProvinceSelected
            // indexes this same list, so row positions still line up.
            list.add(0, cityListBean1);
            cityAdapter = new CityListAdapter(MartianApp.getInstance(), list);
            LvCity.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
            LvCity.setOnItemClickListener((parent, view, position, id) ->
                    onProvinceSelected(list, parent, view, position, id)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_company_result);
        blueArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_blue);
        grayArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_gray);

        // setCompoundDrawables draws a drawable only if its bounds are set, so both arrows get
        // their natural size here once and are reused.
        blueArrow.setBounds(0, 0, blueArrow.getMinimumWidth(), blueArrow.getMinimumHeight());
        grayArrow.setBounds(0, 0, grayArrow.getMinimumWidth(), grayArrow.getMinimumHeight());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so the offset and light status bar are
        // applied again after other screens change them.
        NavigationBarUtils.setTransparentOffset(this, ll_search_parent);
        StatusBarUtils.setLightMode(this, true);
    }
    /**
     * companyAdapter is created and attached before the first presenter.refresh, because
     * onRefreshSuccess writes its results into that adapter.
     */
    @Override
    protected void initListener() {
        searchText = getIntent().getStringExtra("searchText");
        search.setText(searchText);

        recyclerView = findViewById(R.id.Xr_postiore);
        natureLayout = findViewById(R.id.companyNature);
        scaleLayout = findViewById(R.id.companyscale);
        cityLayout = (LinearLayout) findViewById(R.id.livecity);
        tvEmpty.setText("暂无该公司");
        // Tapping the search bar closes this screen instead of editing the query here.
        ll_search_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        natureLayout.setOnClickListener(
                view -> showNatureMenu(view)
        );
        scaleLayout.setOnClickListener(
                view -> showScaleMenu(view)
        );
        cityLayout.setOnClickListener(
                view -> showCityMenu(view)
        );
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.LayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);

        // Every row uses the same view type and the item_company_list layout.
        companyAdapter = new CompanyAdapter(this, new MultiTypeSupport<CompanyBean>() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public int getItemViewType(CompanyBean data, int position) {
                return 65281;
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_company_list;
            }
        });
        recyclerView.setAdapter(companyAdapter);
        // A pull-to-refresh clears the no-more-data flag so paging can resume, then reloads page
        // one with the current filters. Load-more asks for the next page with the same filters.
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMoreData(false);
                recyclerView.setRefreshing(true);
                presenter.refresh(searchText, territory, cityName, entpNature, entpScope);
            }
            @Override
            public void onLoadMore() {
                presenter.loadMore(searchText, territory, cityName, entpNature, entpScope);
            }
        });
        // The loading indicator is hidden again in whichever of the three presenter callbacks
        // runs.
        showLoading();
        presenter.refresh(searchText, territory, cityName, entpNature, entpScope);
        companyAdapter.setOnItemClickListener(position ->
                openCompanyDetail(position));
    }
    /**
     * Opens the nature popup under its header, hides the city panel, highlights tag1 and greys
     * tag3. A pick goes to onNatureSelected, which dismisses the popup. The dismiss listener then
     * greys tag1 again.
     */
    private void showNatureMenu(View view) {
        final NaturePopup naturePopup = new NaturePopup(SearchCompanyResultActivity.this);
        naturePopup.showAsDropDown(natureLayout);
        naturePopup.setOnItemClickListener((result1, key) ->
                onNatureSelected(naturePopup, result1, key));
        city.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        tv_tag1.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag1.setCompoundDrawables(null, null, blueArrow, null);
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        naturePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag1.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag1.setCompoundDrawables(null, null, grayArrow, null);
            }
        });
    }

    /**
     * Does the same for the scale popup and tag2. Unlike the nature menu, it leaves the city panel
     * and tag3 as they are.
     */
    private void showScaleMenu(View view) {
        final ScalePopup companyscaleclickPop = new ScalePopup(SearchCompanyResultActivity.this);
        companyscaleclickPop.showAsDropDown(scaleLayout);
        companyscaleclickPop.setOnItemClickListener((result1, key) ->
                onScaleSelected(companyscaleclickPop, result1, key));
        tv_tag2.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag2.setCompoundDrawables(null, null, blueArrow, null);
        companyscaleclickPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag2.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag2.setCompoundDrawables(null, null, grayArrow, null);
            }
        });
    }

    /**
     * Highlights tag3 while the city picker is open. onCitySelected puts it back to grey whether a
     * city was picked or not.
     */
    private void showCityMenu(View view) {
        tv_tag3.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setCompoundDrawables(null, null, blueArrow, null);
        PickerUtils.showCityPickerCancelable(this, false, (result, key) -> onCitySelected(result, key));
    }

    /**
     * The position comes from the adapter's click callback, so it indexes the adapter's current
     * data.
     */
    private void openCompanyDetail(int position) {
        CpyDetailInfoActivity.start(companyAdapter.getItem(position).getEntpId());
    }

    /**
     * The leading entry reloads with every filter as an empty string and swaps the city panel back
     * to the result list. Any other row highlights that province and fills the second list with
     * its cities, whose clicks go to onCityItemSelected. In both cases tag3 goes back to grey.
     */
    private void onProvinceSelected(final List<CityListBean.CecontBean> list, AdapterView<?> parent, View view,
                                    int position, long id) {
        // This matches on the display value, not the key, so it finds the entry inserted at index
        // 0 by loadCityList.
        if (list.get(position).getValue().equals("全国")) {
            loadCompanies("", "", "", "", "");
            city.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            cityAdapter.setSelectedPosition(position);
            cityAdapter.notifyDataSetChanged();
            final List<CityListBean.CecontBean.CitiesBean> citylist = list.get(position).getCities();
            final CitySubListAdapter cityAdapter2 = new CitySubListAdapter(
                    MartianApp.getInstance(), citylist
            );
            LvCity2.setAdapter(cityAdapter2);
            cityAdapter2.notifyDataSetChanged();

            LvCity2.setOnItemClickListener((parent1, view1, position1, id1) -> onCityItemSelected(citylist, parent1, view1, position1, id1)
            );
        }
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
    }

    /**
     * An empty result text leaves the filter and the list unchanged; the popup is dismissed either
     * way. For example, choosing a nature with key K sets entpNature to K and refreshes with
     * searchText, cityName, K and the stored entpScope.
     */
    private void onNatureSelected(final NaturePopup companyNaturePop, String result1, String key) {
        if (!TextUtils.isEmpty(result1)) {
            entpNature = key;
            this.loadCompanies(searchText, null, cityName, entpNature, entpScope);
        }
        companyNaturePop.dismiss();
    }

    /**
     * Same rule as for nature: a non-empty pick stores its key in entpScope and refreshes with all
     * filters; an empty pick only closes the popup.
     */
    private void onScaleSelected(final ScalePopup companyscaleclickPop, String result1, String key) {
        if (!TextUtils.isEmpty(result1)) {
            entpScope = key;
            this.loadCompanies(searchText, null, cityName, entpNature, entpScope);
        }
        companyscaleclickPop.dismiss();
    }

    /**
     * A key of "cancle" means the picker was closed without a choice. The tag is reset, but
     * cityName and the list stay as they were.
     */
    private void onCitySelected(String result, String key) {
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        if (!key.equals("cancle")) {
            cityName = result;
            // The stored scale is sent along with the new city, as later nature or scale picks
            // also do.
            this.loadCompanies(searchText, territory, cityName, entpNature, entpScope);
        }
    }
    /**
     * Stores the key of the tapped city row as cityName, refreshes with all filters, then hides
     * the city panel so the results show again.
     */
    private void onCityItemSelected(final List<CityListBean.CecontBean.CitiesBean> citylist, AdapterView<?> parent1, View view1, int position1, long id1) {
        cityName = citylist.get(position1).getKey();
        loadCompanies(searchText, territory, cityName, entpNature, entpScope);
        city.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    /**
     * Replaces the adapter data with the new first page. For example, zero companies hides the
     * list and shows the empty layout with the text set in initListener.
     */
    @Override
    public void onRefreshSuccess(CompanyListBean companyListBean) {
        hideLoading();
        recyclerView.refreshComplete();
        companyAdapter.setData(companyListBean.getListx());
        companyAdapter.notifyDataSetChanged();
        if (companyAdapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            liEmptyLinearLayout.setVisibility(View.GONE);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * An empty page marks the list as having no more data and returns at once, so loadMoreComplete
     * is not called. Otherwise the page is appended to the existing rows.
     */
    @Override
    public void onLoadMoreSuccess(CompanyListBean companyListBean) {
        hideLoading();
        if(companyListBean.getListx().size()==0) {
            recyclerView.setNoMoreData(true);
            return;
        }
        recyclerView.loadMoreComplete();
        companyAdapter.addAll(companyListBean.getListx());
        companyAdapter.notifyDataSetChanged();
    }

    /**
     * Both spinners are stopped because the failed request may have been either a refresh or a
     * load-more. The rows already shown stay as they are.
     */
    @Override
    public void onLoadFailed() {
        hideLoading();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }
}
