/*
 * Shows a paged list of companies that the user narrows by company nature, company scale and city,
 * through two popups, a city picker and a two-level province/city list. Every filter change goes
 * through applyFilter to the presenter's refresh, and the presenter answers through the
 * CompanyView callbacks, which replace the rows, append to them or end loading. The chosen
 * cityCode, entpNature and entpScope are kept in fields, so each new choice is combined with
 * earlier ones and pull-to-refresh and load-more reuse them. Each filter tab turns blue with a
 * blue arrow while its chooser is open and gray again afterwards.
 */
package com.valberix.mobile.android.ui.pager.company;

import com.talnodor.martian.utils.PreferenceUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.constant.CityListBean;
import com.valberix.mobile.android.bean.postcompany.CompanyBean;
import com.valberix.mobile.android.bean.postcompany.CompanyListBean;
import com.valberix.mobile.android.ui.pager.companyDetailinfo.CpyDetailInfoActivity;
import com.valberix.mobile.android.ui.pager.findjobcompanlist.NaturePopup;
import com.valberix.mobile.android.ui.pager.findjobcompanlist.ScalePopup;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CitySubListAdapter;
import com.valberix.mobile.android.ui.pager.positiorecruiting.CityListAdapter;
import com.valberix.mobile.android.ui.pager.webView.WebActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.DialogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyFragment extends BaseFragment<CompanyPresenter> implements CompanyView {

    private XRecycleview recyclerView;
    private List<CompanyBean> companyList;
    private CompanyAdapter companyAdapter; //竖向合作企业
    /**
     * Clickable filter tabs, found by id in initView rather than bound, that open the nature
     * popup, the scale popup and the city picker.
     */
    private LinearLayout companyNatureView, companyScaleView, liveCityView;
    //工作城市,列表，和其二级列表
    @BindView(R.id.Lv_City)
    ListView LvCity;
    @BindView(R.id.Lv_City2)
    ListView LvCity2;
    /**
     * Panel holding the two city lists; choosing 全国 or a city, or opening the nature popup, hides
     * it and shows the company list again.
     */
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Shown in place of the list when a refresh returns no companies.
     */
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    /**
     * Labels of the nature, scale and city tabs, recolored to mark which chooser is open.
     */
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    //左列一级省份/全国 适配
    private CityListAdapter provinceAdapter;
    private Drawable blueArrow;
    private Drawable grayArrow;
    private String searchText;//查询内容
    private String territory;
    /**
     * Written by the selection handlers and read by every later refresh and load-more, so filters
     * accumulate across choices.
     */
    private String cityCode;
    private String entpNature;//公司属性
    private String entpScope;//公司规模
    /**
     * Set in onCreateView and released in onDestroyView; unbinding a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    private void openWebPage(String marketUrl, String marketTitle) {
        WebActivity.start(marketUrl, marketTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 加载城市数据文件
     */

    private void loadCities() {
        // Language code 1 selects the Chinese asset file; any other value selects the English one.
        String citiesJson;
        //判断语言 1 中文，否则英文
        if (AppInfoUtils.getLanguageType().equals("1")) {
            citiesJson = FileUtils.readAssetFile("citys.json", getContext());
        } else {
            citiesJson = FileUtils.readAssetFile("citys_en.json", getContext());
        }
        // The asset holds a bare JSON array, so it is wrapped under the key cecont to match
        // CityListBean's shape before Gson maps it.
        JSONObject jsonObject = new JSONObject();
        try {
            //String转JSONArray
            JSONArray jsonArray = new JSONArray(citiesJson);
            //添加值
            jsonObject.put("cecont", jsonArray);
            Gson gson = new Gson();
            //gson转实体
            CityListBean citys = gson.fromJson(jsonObject.toString(), CityListBean.class);
            //得到左侧一级list
            List<CityListBean.CecontBean> cecontBeanList = citys.getCecont();
            // A 全国 entry with an empty key goes to index 0, shifting every province one position
            // past its order in the file; onProvinceItemClick recognises it by its value.
            CityListBean.CecontBean cecontBean = new CityListBean.CecontBean();
            cecontBean.setValue("全国");
            cecontBean.setKey("");
            //将集合第一个位置重新设置  全国
            cecontBeanList.add(0, cecontBean);
            //定义一级adapter
            provinceAdapter = new CityListAdapter(getContext(), cecontBeanList);
            LvCity.setAdapter(provinceAdapter);
            provinceAdapter.notifyDataSetChanged();
            //点击二级
            LvCity.setOnItemClickListener((parent, view, position, id) -> onProvinceItemClick(cecontBeanList, parent, view, position, id));
        } catch (JSONException e) {
            // A malformed asset is only logged, and the province list keeps whatever adapter it
            // already had.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Starts a first-page request with the given filters; the rows themselves are set later in
     * onRefreshSuccess.
     */
    private void applyFilter(String searchText, String territory, String cityCode, String entpNature, String entpScope) {
        presenter.refresh(searchText, territory, cityCode, entpNature, entpScope);
        companyAdapter.notifyDataSetChanged();
    }

    private void onProvinceItemClick(final List cecontBeanList, AdapterView parent, View view, int position, long id) {
        String cecont = ((CityListBean.CecontBean) cecontBeanList.get(position)).getValue();
        // Choosing 全国 sends empty strings for every filter and closes the city panel; the stored
        // filter fields keep their values.
        if (cecont.equals("全国")) {
            applyFilter("", "", "", "", "");
            city.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Any other province highlights its row and loads its cities into the second list,
            // with a new adapter and listener on each click; no request is made until a city is
            // chosen.
            provinceAdapter.setSelectedPosition(position);
            provinceAdapter.notifyDataSetChanged();
            List<CityListBean.CecontBean.CitiesBean> cecontBeanList2 = ((CityListBean.CecontBean) cecontBeanList.get(position)).getCities();
            CitySubListAdapter cityAdapter2 = new CitySubListAdapter(getContext(), cecontBeanList2);
            LvCity2.setAdapter(cityAdapter2);
            cityAdapter2.notifyDataSetChanged();
            LvCity2.setOnItemClickListener((parent1, view1, position1, id1) -> onCityItemClick(cecontBeanList2, parent1, view1, position1, id1));
        }
        // Both branches leave the city tab gray.
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
    }

    /**
     * Opening the nature popup also hides the city panel and grays the city tab, so only the
     * nature tab stays highlighted.
     */
    private void showNaturePopup(View view) {
        NaturePopup naturePopup = new NaturePopup((MartianActivity) getActivity());
        naturePopup.showAsDropDown(companyNatureView);
        naturePopup.setOnItemClickListener((value, key) -> onNatureSelected(naturePopup, value, key));
        city.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        tv_tag1.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag1.setCompoundDrawables(null, null, blueArrow, null);
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        // Runs on any dismissal, including the one in onNatureSelected, and returns the nature tab
        // to gray.
        naturePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag1.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag1.setCompoundDrawables(null, null, grayArrow, null);
            }
        });
    }

    /**
     * Highlights the scale tab and grays the city tab while the popup is open; its dismiss
     * listener undoes the scale highlight.
     */
    private void showScalePopup(View view) {
        ScalePopup scalePopup = new ScalePopup((MartianActivity) getActivity());
        scalePopup.showAsDropDown(companyScaleView);
        scalePopup.setOnItemClickListener((value, type) -> onScaleSelected(scalePopup, value, type));
        tv_tag2.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag2.setCompoundDrawables(null, null, blueArrow, null);
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        scalePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_tag2.setTextColor(getResources().getColor(R.color.colorB2B2B2));
                tv_tag2.setCompoundDrawables(null, null, grayArrow, null);
            }
        });
    }

    /**
     * Highlights the city tab; onCitySelected grays it again when the picker returns, whether or
     * not a city was picked.
     */
    private void showLiveCityPopup(View view) {
        tv_tag3.setTextColor(getResources().getColor(R.color.color_activity_blue_bg));
        tv_tag3.setCompoundDrawables(null, null, blueArrow, null);
        PickerUtils.showCityPickerCancelable(getContext(), false, (key, value) -> onCitySelected(key, value));
    }

    /**
     * An empty or missing stored user id means no one is logged in, so a login prompt replaces the
     * detail screen.
     */
    private void openCompanyDetail(int position) {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(getContext());
            return;
        }
        // The position is read from the adapter's current data, so it refers to the rows as last
        // set or appended.
        CpyDetailInfoActivity.start(companyAdapter.getItem(position).getEntpId());
    }

    /**
     * An empty value leaves filters and list unchanged, but the popup closes either way; search
     * text and territory go out as null while the stored city and scale are kept.
     */
    private void onNatureSelected(final NaturePopup naturePopup, String value, String key) {
        if (!TextUtils.isEmpty(value)) {
            entpNature = key;
            applyFilter(null, null, cityCode, key, entpScope);
        }
        naturePopup.dismiss();
    }

    /**
     * Works like onNatureSelected, storing the popup's type as entpScope.
     */
    private void onScaleSelected(final ScalePopup scalePopup, String value, String type) {
        if (!TextUtils.isEmpty(value)) {
            entpScope = type;
            applyFilter(null, null, cityCode, entpNature, type);
        }
        scalePopup.dismiss();
    }

    /**
     * The picker reports a cancel with the value cancle; any other value stores its key as
     * cityCode and refreshes with the kept nature and scale.
     */
    private void onCitySelected(String key, String value) {
        tv_tag3.setTextColor(getResources().getColor(R.color.colorB2B2B2));
        tv_tag3.setCompoundDrawables(null, null, grayArrow, null);
        if (!value.equals("cancle")) {
            cityCode = key;
            applyFilter(null, null, key, entpNature, entpScope);
        }
    }

    /**
     * Uses the chosen city's key as cityCode, keeps the other stored filters, then closes the city
     * panel to show the list.
     */
    private void onCityItemClick(final List cecontBeanList2, AdapterView parent1, View view1, int position1, long id1) {
        String cecont2 = ((CityListBean.CecontBean.CitiesBean) cecontBeanList2.get(position1)).getKey();
        cityCode = cecont2;
        applyFilter(searchText, territory, cecont2, entpNature, entpScope);
        city.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_layout;
    }

    /**
     * Replaces all rows with the first page, then picks the list or the empty layout by item
     * count; zero companies shows 暂无该公司.
     */
    @Override
    public void onRefreshSuccess(CompanyListBean companyListBean) {
        hideLoading();
        recyclerView.refreshComplete();
        companyList = companyListBean.getListx();
        companyAdapter.setData(companyListBean.getListx());
        companyAdapter.notifyDataSetChanged();
        //添加数据为空时的提示
        if (companyAdapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            liEmptyLinearLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the next page without touching the empty layout.
     */
    @Override
    public void onLoadMoreSuccess(CompanyListBean companyListBean) {
        hideLoading();
        recyclerView.loadMoreComplete();
        companyAdapter.addAll(companyListBean.getListx());
        companyAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and the load-more indicator, since this callback does not say which
     * request failed.
     */
    @Override
    public void onLoadFailed() {
        hideLoading();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    /**
     * Finds the unbound views, prepares the arrows, wires the three filter tabs, sets up the
     * vertical list and its adapter, then shows loading and asks for the first page.
     */
    @Override
    protected void initView() {
        recyclerView = (XRecycleview) viewHolder.getView(R.id.Xr_postiore);
        companyNatureView = (LinearLayout) viewHolder.getView(R.id.companyNature);
        companyScaleView = (LinearLayout) viewHolder.getView(R.id.companyscale);
        liveCityView = (LinearLayout) viewHolder.getView(R.id.livecity);
        blueArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_blue);
        grayArrow = ColorUtils.getDrawable(R.mipmap.image_tagv_gray);
        // setCompoundDrawables draws a drawable at its current bounds, so each arrow gets its
        // minimum size here before any tab uses it.
        blueArrow.setBounds(0, 0, blueArrow.getMinimumWidth(), blueArrow.getMinimumHeight());
        grayArrow.setBounds(0, 0, grayArrow.getMinimumWidth(), grayArrow.getMinimumHeight());
        tvEmpty.setText("暂无该公司");
        companyNatureView.setOnClickListener(this::showNaturePopup);
        companyScaleView.setOnClickListener(this::showScalePopup);
        liveCityView.setOnClickListener(this::showLiveCityPopup);
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Every row uses item_company_list and one fixed view type, so the list has a single row
        // layout.
        companyAdapter = new CompanyAdapter(getActivity(), new MultiTypeSupport<CompanyBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_company_list;
            }

            @Override
            public int getItemViewType(CompanyBean item, int position) {
                return 0xFF01;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        recyclerView.setAdapter(companyAdapter);
        // Pull-to-refresh restarts at page 1 and load-more asks for the next page, both with the
        // stored filters.
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(searchText, territory, cityCode, entpNature, entpScope);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore(searchText, territory, cityCode, entpNature, entpScope);
            }
        });
        showLoading();
        // The first page is requested with the filter fields as they stand; onRefreshSuccess or
        // onLoadFailed hides the loading view.
        presenter.refresh(searchText, territory, cityCode, entpNature, entpScope);
        // Row clicks pass the clicked position to openCompanyDetail.
        companyAdapter.setOnItemClickListener(this::openCompanyDetail);
    }
}
