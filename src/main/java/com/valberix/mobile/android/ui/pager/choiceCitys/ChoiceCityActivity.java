/*
 * Shows a city picker. loadCities reads a JSON asset chosen by language and builds one flat list
 * of header and city rows: the current-city block first, then the hot, international and letter
 * groups. That list feeds a three-column grid. The side letter bar jumps to group headers through
 * scrollToPosition, which may finish aligning later in the scroll listener using targetPosition
 * and pendingScroll. Typing in the search box filters allGroups into filteredItems, a list shared
 * with the search adapter. Picking a city from either list saves "name_code" under
 * key_city_name_code, returns RESULT_OK and closes.
 */
package com.valberix.mobile.android.ui.pager.choiceCitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.SortPinyinLettersBean;
import com.valberix.mobile.android.bean.constant.CityBean;
import com.valberix.mobile.android.bean.constant.MyGroupBean;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.PinyinUtils;
import com.valberix.mobile.android.views.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市
 *
 */
@NavigationBarStyle(titleText = "选择城市", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class ChoiceCityActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sidrbar)
    SideBar sideBar;

    @BindView(R.id.dialog)
    TextView dialog;

    @BindView(R.id.fl_search)
    FrameLayout fl_search;


    @BindView(R.id.lv_searchResult)
    ListView lv_searchResult;

    @BindView(R.id.ed_search_city)
    EditText ed_search_city;

    /**
     * Created in loadCities only after the JSON parses; scrollToLetter and the click handler
     * depend on it.
     */
    private CityListAdapter cityAdapter;

    /**
     * Built on the same filteredItems list object, so filterCities refilling that list is what the
     * search list shows.
     */
    private SearchResultAdapter searchAdapter;
    private List<MyGroupBean<CityBean>> cityItems = new ArrayList<>();// 展示的所有城市分组List

    /**
     * Holds the hot, international and letter groups with their header rows, but not the
     * current-city block, so a search result lists the current city only once.
     */
    private List<MyGroupBean<CityBean>> allGroups = new ArrayList<>();
    /**
     * Refilled in place by filterCities on every search change; never replaced by a new list.
     */
    private List<MyGroupBean<CityBean>> filteredItems = new ArrayList<>();

    /**
     * Set in loadCities; the scroll code reads the first and last visible positions from it.
     */
    private GridLayoutManager layoutManager;

    /**
     * targetPosition and pendingScroll carry a jump from scrollToPosition to onScrolled when the
     * target lay below the screen.
     */
    private int targetPosition;
    private boolean pendingScroll;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_city);
        // Must follow setContentView, because it configures the bound side bar and recycler view.
        loadCities();
        searchAdapter = new SearchResultAdapter(this, filteredItems);
        lv_searchResult.setAdapter(searchAdapter);
    }

    /**
     * Maps header items to one view type and the title layout, and every other item to the city
     * cell layout; CityListAdapter.convert switches on the same header type value.
     */
    class CityTypeSupport implements MultiTypeSupport<MyGroupBean<CityBean>> {

        @Override
        public int getItemViewType(MyGroupBean<CityBean> item, int position) {

            if (item.isHeader()) {
                return 0xFF01;
            }
            return 0xFF02;
        }

        @Override
        public int getLayoutId(int viewType) {
            switch (viewType) {
                case 0xFF01:
                    return R.layout.item_gird_title_choicecity;
                default:
                    return R.layout.item_gridview_citylist;
            }
        }

        @Override
        public int getCount() {
            return 0;
        }
    }

    @Override

    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        navigationbar.setTitle(getString(R.string.choose_city));
        sideBar.setOnTouchingLetterChangedListener(s -> {
            scrollToLetter(s);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Acts only once after a jump to a target below the screen. The target is now laid
                // out, so its child index is its adapter position minus the first visible
                // position, and scrolling by its top moves it to the top edge. Example: target 25
                // with first visible 18 gives child 7.
                if (pendingScroll) {
                    pendingScroll = false; // 重置标志
                    // 此时view已经被显示在屏幕上，所以可以安全地计算偏移量
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int scrollToPosition = targetPosition - firstVisibleItem;
                    // Skips the adjustment if the computed index is not among the attached
                    // children.
                    if (scrollToPosition >= 0 && scrollToPosition < recyclerView.getChildCount()) {
                        View view = recyclerView.getChildAt(scrollToPosition);
                        int top = view.getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        ed_search_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the results panel is showing and the text becomes empty, the panel is
                // hidden. Any other change shows the panel and filters, so an empty query while
                // the panel is hidden lists every city.
                if (fl_search.getVisibility() == View.VISIBLE && s.toString().isEmpty()) {
                    fl_search.setVisibility(View.GONE);
                } else {
                    fl_search.setVisibility(View.VISIBLE);
                    filterCities(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要处理
            }
        });

        lv_searchResult.setOnItemClickListener((parent, view, position, id) -> {
            onSearchResultClick(parent, view, position, id);
        });
        // Cancel closes without setting a result.
        bindClick(R.id.tv_cancel, o -> {
            onCancelClicked(o);
        });
    }

    /**
     * 根据拼音首字母设置分组字母
     */
    private List<CityBean> sortCitiesByLetter(List<CityBean> sortCities) {
        // Gives each city a sort letter taken from the first character of the pinyin initials of
        // its value, upper-cased. A to Z are kept and anything else becomes "#". The given beans
        // are changed and returned in their original order; nothing is reordered.
        List<CityBean> mSortedList = new ArrayList<CityBean>();
        for (int index = 0; index < sortCities.size(); index++) {
            /**
             * 汉字转换成拼音
             */
            CityBean sortModel = sortCities.get(index);
            String pinyin = PinyinUtils.toPinyinInitials(sortCities.get(index).getValue());
            // An empty initials string would make substring throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            /**
             * 正则表达式，判断首字母是否是A-Z
             */
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortedList.add(sortModel);
        }

        return mSortedList;
    }

    private void scrollToLetter(String s) {
        // Only the first character of the side bar string is used; -1 means no header starts with
        // that letter, and the list stays where it is.
        char letter = s.charAt(0);
        int position = cityAdapter.getPositionForSection(letter);

        if (position != -1) {
            scrollToPosition(position);
        }
    }

    private void onSearchResultClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Rows in the search list are always city rows, never headers, because filterCities skips
        // headers.
        MyGroupBean<CityBean> bean = (MyGroupBean<CityBean>) parent.getAdapter().getItem(position);

        // Stored as value + "_" + key, the format loadCities splits on "_" to recover the code.
        PreferenceUtils.putString(R.string.key_city_name_code, bean.getT().getValue() + "_" + bean.getT().getKey());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onCancelClicked(Object o) throws Exception {
        finish();
    }

    private void onCityClicked(int position) {
        // The position indexes cityItems, the same list handed to the adapter through setData.
        MyGroupBean<CityBean> bean = cityItems.get(position);
        Intent intent = new Intent();

        String cityID = bean.getT().getKey();
        PreferenceUtils.putString(R.string.key_city_name_code, bean.getT().getValue() + "_" + cityID);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void scrollToPosition(int position) {
        targetPosition = position;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Three cases, e.g. first visible 10 and last visible 20. A target of 10 or less is simply
        // scrolled to. A target of 11 to 20 is on screen and is aligned to the top directly. A
        // target above 20 is first brought into view, and pendingScroll lets onScrolled align it
        // once it is laid out.
        if (position <= firstVisibleItem) {
            // 如果目标view在屏幕上面，直接滚动到那里
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            // 如果目标view在屏幕中间，滚动到那里的顶部
            int top = recyclerView.getChildAt(position - firstVisibleItem).getTop();
            // Child index is position minus the first visible position; e.g. target 14 with first
            // visible 10 uses child 4.
            recyclerView.scrollBy(0, top);
        } else {
            // 如果目标view在屏幕下面，滚动到看到它
            recyclerView.scrollToPosition(position);
            // 设置标志，等待view被显示在屏幕上再进行精确滚动
            pendingScroll = true;
        }
    }

    private void loadCities() {
        try {


            // 加载城市数据
            String sourceFileName;
            // Language type "1" selects search_citys.json and the 热门/国际 group titles; any other
            // value uses search_city_en.json and English titles.
            if (AppInfoUtils.getLanguageType().equals("1")) {
                sourceFileName = "search_citys.json";


            } else {
                sourceFileName = "search_city_en.json";
            }
            String jsonData = FileUtils.readAssetFile(sourceFileName, this);
            // The asset must contain the arrays International, city_hot and city_all. A missing
            // key throws JSONException, which is caught below, leaving the grid without a layout
            // manager or adapter.
            JSONObject jsonObj = new JSONObject(jsonData);





            List<CityBean> internationalCityList = JSON.parseArray(jsonObj.getJSONArray("International")
                    .toString(), CityBean.class);

            List<CityBean> hotCityList = JSON.parseArray(jsonObj.getJSONArray("city_hot")
                    .toString(), CityBean.class);


            List<CityBean> allCityList = JSON.parseArray(jsonObj.getJSONArray("city_all")
                    .toString(), CityBean.class);


            List<String> groupTitles = new ArrayList<>();
            List<MyGroupBean<CityBean>> topGroups = new ArrayList<>();

            // With nothing saved the default is the Beijing string plus "_110". cityCode is the
            // piece after the first "_", e.g. "name_110" gives "110".
            String defaultCity = ColorUtils.getString(R.string.beijing) + "_110";
            String savedCity = PreferenceUtils.getString(R.string.key_city_name_code, defaultCity);
            String cityCode = savedCity.split("_")[1];

            for (int i = 0; i < hotCityList.size(); i++) {
                CityBean cityBean = hotCityList.get(i);
                // The group header is added once, before the first hot city. Each hot city whose
                // key equals cityCode also adds a current-city header and row to topGroups.
                if (!groupTitles.contains(getString(R.string.hot)) && !groupTitles.contains("Major city")) {
                    if (!AppInfoUtils.getLanguageType().equals("1")) {
                        groupTitles.add("Major city");
                        MyGroupBean<CityBean> groupBean = new MyGroupBean<>(true, "Major city", null);
                        allGroups.add(groupBean);
                    } else {

                        groupTitles.add("热门");
                        MyGroupBean<CityBean> groupBean = new MyGroupBean<>(true, "热门", null);
                        allGroups.add(groupBean);
                    }
                }

                MyGroupBean<CityBean> cityGroupBean = new MyGroupBean<>(false, cityBean.getSortLetters(), cityBean);
                allGroups.add(cityGroupBean);
                if (cityBean.getKey().equals(cityCode)) {
                    groupTitles.add(ColorUtils.getString(R.string.Current_city));
                    topGroups.add(new MyGroupBean<CityBean>(true, ColorUtils.getString(R.string.Current_city), null));
                    topGroups.add(new MyGroupBean<CityBean>(false, cityBean.getSortLetters(), cityBean));
                }
            }

            for (int i = 0; i < internationalCityList.size(); i++) {
                CityBean cityBean = internationalCityList.get(i);
                // Same pattern as the hot loop: one header before the first international city,
                // plus a current-city entry for any match.
                if (!groupTitles.contains("International") && !groupTitles.contains("国际")) {
                    if (!AppInfoUtils.getLanguageType().equals("1")) {
                        groupTitles.add("International");
                        MyGroupBean<CityBean> groupBean = new MyGroupBean<>(true, "International", null);
                        allGroups.add(groupBean);
                    } else {

                        groupTitles.add("国际");
                        MyGroupBean<CityBean> groupBean = new MyGroupBean<>(true, "国际", null);
                        allGroups.add(groupBean);
                    }
                }
                MyGroupBean<CityBean> cityGroupBean = new MyGroupBean<>(false, cityBean.getSortLetters(), cityBean);
                allGroups.add(cityGroupBean);
                if (cityBean.getKey().equals(cityCode)) {
                    groupTitles.add(ColorUtils.getString(R.string.Current_city));
                    topGroups.add(new MyGroupBean<CityBean>(true, ColorUtils.getString(R.string.Current_city), null));
                    topGroups.add(new MyGroupBean<CityBean>(false, cityBean.getSortLetters(), cityBean));
                }
            }

            for (int i = 0; i < allCityList.size(); i++) {
                CityBean cityBean = allCityList.get(i);
                // A header is added the first time a sort letter appears. Cities with the same
                // letter sit under one header only when they are adjacent in city_all.
                if (!groupTitles.contains(cityBean.getSortLetters())) {
                    groupTitles.add(cityBean.getSortLetters());
                    MyGroupBean<CityBean> groupBean = new MyGroupBean<>(true, cityBean.getSortLetters(), null);
                    allGroups.add(groupBean);
                }
                MyGroupBean<CityBean> cityGroupBean = new MyGroupBean<>(false, cityBean.getSortLetters(), cityBean);
                allGroups.add(cityGroupBean);
                // A match here is used only when neither the hot nor the international list
                // produced a current-city entry.
                if (topGroups.size() == 0 && cityBean.getKey().equals(cityCode)) {
                    groupTitles.add(ColorUtils.getString(R.string.Current_city));
                    topGroups.add(new MyGroupBean<CityBean>(true, ColorUtils.getString(R.string.Current_city), null));
                    topGroups.add(new MyGroupBean<CityBean>(false, cityBean.getSortLetters(), cityBean));
                }
            }
            // Because the current-city block comes first, when a match exists its header is at
            // position 0 and its city at position 1. CityListAdapter shows the location icon at
            // position 1.
            cityItems.addAll(topGroups);
            cityItems.addAll(allGroups);

            sideBar.setTextView(dialog);


            // Three columns; the span lookup below makes each header row span all of them.
            layoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 如果是标题行，就占据3列的宽度
                    if (cityItems.get(position).isHeader()) {
                        return layoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            cityAdapter = new CityListAdapter(this, new CityTypeSupport());
            // Set before the data so convert can compare each city key against it.
            cityAdapter.setSelectedCityCode(cityCode);
            recyclerView.setAdapter(cityAdapter);
            cityAdapter.setData(cityItems);
            cityAdapter.setOnItemClickListener((position) -> {
                onCityClicked(position);
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-sensitive substring match on each city's value across allGroups, skipping headers. An
     * empty query matches every city, and a query matching nothing leaves the list empty.
     */
    public void filterCities(String query) {
        filteredItems.clear();
        for (MyGroupBean<CityBean> item : allGroups) {
            if (!item.isHeader() && item.getT().getValue().contains(query)) {
                filteredItems.add(item);
            }
        }
        searchAdapter.setCities(filteredItems); // 通知适配器数据集发生了改变
    }


}
