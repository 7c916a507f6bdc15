/*
 * Job-keyword search screen. It flattens the deepest level of a category asset into suggestions
 * for an autocomplete box and keeps search history as one comma-joined preference string. A search
 * can start from a suggestion, from the keyboard search action or from a history tag. Each one
 * puts its keyword at the front of that string and starts SearchMajorResultActivity with a
 * "searchText" extra. onResume reads the string again each time and shows up to five distinct
 * entries as tags, or the no-history label.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.talnodor.martian.utils.PreferenceUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.CategoryBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NavigationBarStyle(showBack = true, titleText = "搜索职位")
public class SearchMajorActivity extends BaseActivity {
    private String keyword;
    private PinyinSearchAdapter<String> searchAdapter;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.search_post_cancle)
    TextView searchPostCancle;
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.ll_search_parent)
    LinearLayout llSearchParent;
    @BindView(R.id.li_ListView)
    GridView liListView;
    @BindView(R.id.li_LinearLayout)
    RelativeLayout liLinearLayout;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.nature_lable)
    FlowLayout flowLayout;
    /**
     * In-memory copy of the shown history entries. showHistory rebuilds it, and
     * onClearHistoryClicked empties it.
     */
    ArrayList<String> history = new ArrayList<>();
    @BindView(R.id.no_istorical)
    TextView noIstorical;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    @BindView(R.id.layout_history)
    RelativeLayout layout_history;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;

    /**
     * The screen has no presenter; all of its work is local.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_job_layout);
        search.setHint(getString(R.string.Enter_job_keywords));
        searchPostCancle.setOnClickListener(view ->
                onBackClicked(view)
        );
        // The asset is chosen by language type, as on the company result screen.
        String categoryJson = "";
        if (AppInfoUtils.getLanguageType().equals("1")) { //中文时
            categoryJson = FileUtils.readAssetFile("category.json", this);
        } else { //英文状态
            categoryJson = FileUtils.readAssetFile("category_en.json", this);
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            final ArrayList<String> stringList = new ArrayList<>();
            // The asset holds a bare array, so it is wrapped under "conter" to fit CategoryBean
            // for Gson.
            jsonObject.put("conter", new JSONArray(categoryJson));
            CategoryBean categoryBean = new Gson().fromJson(jsonObject.toString(), CategoryBean.class);
            final List<CategoryBean.ConterBean> jobList = categoryBean.getConter();
            // Only values from the third level are collected, and duplicates are kept. For
            // example, one top entry with two children of three leaves each gives six suggestions.
            for (int i = 0; i < jobList.size(); i++) {
                List<CategoryBean.ConterBean.NextBeanX> nextBeanX = jobList.get(i).getNext();
                for (int j = 0; j < nextBeanX.size(); j++) {
                    List<CategoryBean.ConterBean.NextBeanX.NextBean> nextBean = nextBeanX.get(j).getNext();
                    for (int k = 0; k < nextBean.size(); k++) {
                        stringList.add(nextBean.get(k).getValue());
                    }
                }
            }
            searchAdapter = new PinyinSearchAdapter<String>(
                    this, R.layout.choice_school_or_majar_search_item, stringList, -1, "post");
            search.setAdapter(searchAdapter);
            search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    keyword = parent.getItemAtPosition(position).toString();
                    // A row whose text contains this marker is not a real suggestion, so it shows
                    // liLinearLayout instead of saving or searching.
                    if (keyword.contains("没有找到含有")) {
                        liLinearLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        // New keywords go in front of the old string. For example, stored "a,b"
                        // plus keyword "c" becomes "c,a,b".
                        PreferenceUtils.putString(R.string.choice_job_search, keyword + "," + PreferenceUtils.getString(R.string.choice_job_search));
                        ActivityNavigator.startActivityConfigured(SearchMajorResultActivity.class, intent -> putSearchText(intent));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        search.setOnEditorActionListener((view, actionId, event) ->
                onEditorAction(view, actionId, event)
        );
    }

    /**
     * Splits the stored string on commas and keeps only indices 0 to 4, newest first. It then
     * drops later repeats. For example, "c,a,c,b,a,d" keeps c,a,c,b,a and ends as c,a,b. Removing
     * repeats after the cut can leave fewer than five tags. String.split drops trailing empty
     * parts, so "c," gives just "c".
     */
    private void showHistory(String history_search) {

        history.clear();
        String[] job_search = history_search.split(",");
        int i, j, k;
        for (j = 0; j < job_search.length; j++) {
            if (j <= 4) {
                history.add(job_search[j]);
            }
        }
        if (history.size() > 0) {
            // k runs from the end down toward i, so remove(k) only shifts entries already checked.
            for (i = 0; i < history.size() - 1; i++) {
                for (k = history.size() - 1; k > i; k--) {
                    if (history.get(k).equals(history.get(i))) {
                       history.remove(k);
                    }
                }
            }
        }
        refreshHistoryViews();
        // The clear listener is set again on each call; each call replaces the one before.
        clearHistory.setOnClickListener(view ->
                onClearHistoryClicked(view)
        );
    }
    /**
     * Text longer than 24 characters is cut to its first 23. For example, a 30-character value
     * shows 23 characters, while a 24-character value stays whole.
     */
    private View createHistoryTag(String value) {
        TextView tv = new TextView(SearchMajorActivity.this);
        if (value.length() > 24) {
            tv.setText(value.substring(0, 23));
        } else {
            tv.setText(value);
        }
        tv.setTextColor(ColorUtils.getColor(R.color.color666666));
        tv.setTextSize(13);
        // Horizontal padding is converted from dp, but the vertical 7 is raw pixels.
        tv.setPadding(DensityUtils.dpToPx(15), 7,  DensityUtils.dpToPx(15), 7);
        tv.setHeight(DensityUtils.dpToPx(30));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.color.colorF5F7F7);
        return tv;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, layout_search);
        StatusBarUtils.setLightMode(this, true);

        // Reading the history here, not in initView, lets entries saved before opening a result
        // screen appear on return.
        String history_search =  PreferenceUtils.getString(R.string.choice_job_search);
        if (!TextUtils.isEmpty(history_search)) {
            showHistory(history_search);
            noIstorical.setVisibility(View.GONE);
            layout_history.setVisibility(View.VISIBLE);
        }
        else {
            noIstorical.setVisibility(View.VISIBLE);
            layout_history.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Only the search action is handled, and it returns true so the event is consumed. Other
     * actions return false for default handling. A blank trimmed keyword shows liLinearLayout
     * without saving or navigating.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = search.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                liLinearLayout.setVisibility(View.VISIBLE);
            } else {
                PreferenceUtils.putString(R.string.choice_job_search, keyword + "," + PreferenceUtils.getString(R.string.choice_job_search));
                 ActivityNavigator.startActivityConfigured(SearchMajorResultActivity.class, intent -> putSearchText(intent));
            }
            return true;
        }
        return false;
    }
    /**
     * Reads the keyword field when the intent is built, so it sends the value set just before
     * navigation.
     */
    private void putSearchText(Intent intent) {
        intent.putExtra("searchText", keyword.trim());
    }

    @Override
    protected void initListener() {
        // The clear button empties the box; afterTextChanged then hides the button as well.
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setText("");
                searchClear.setVisibility(View.GONE);
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear button is shown only while the box holds at least one character.
            @Override
            public void afterTextChanged(Editable s) {
                if (search.getText().toString().length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Removes the old tags, then adds one tag per history entry. Each tag keeps its own
     * historyItem, so a tap puts that entry at the front of the stored history and searches for
     * it.
     */
    private void refreshHistoryViews() {
        flowLayout.removeAllViews();
        for (int i = 0; i < history.size(); i++) {
            TextView tv = (TextView) createHistoryTag(history.get(i));
            final String historyItem = history.get(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(historyItem)) {
                        PreferenceUtils.putString(R.string.choice_job_search, historyItem + "," + PreferenceUtils.getString(R.string.choice_job_search));
                        ActivityNavigator.startActivityConfigured(SearchMajorResultActivity.class, intent -> intent.putExtra("searchText", historyItem.trim()));
                    }
                }
            });
            flowLayout.addView(tv);
        }
    }
    /**
     * Removes the preference key as well as the in-memory list, so the next onResume finds no
     * history and shows the no-history label.
     */
    private void onClearHistoryClicked(View view) {
        history.clear();
        PreferenceUtils.remove(R.string.choice_job_search);
        flowLayout.removeAllViews();
        noIstorical.setVisibility(View.VISIBLE);
        layout_history.setVisibility(View.GONE);
    }
}
