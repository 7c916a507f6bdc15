/*
 * Lets the user find talent by keyword through an autocomplete field fed from a bundled category
 * JSON file, plus a row of recent-search tags. History lives in one comma-joined preference string
 * with the newest keyword first; onResume reads it, keeps at most five distinct entries and draws
 * them as tags. A keyboard search, a suggestion tap or a tag tap each prepend the keyword to that
 * string, then either open the result screen or, when the intent carried a "from" extra, return
 * the keyword with result code 200 and finish. searchText carries the chosen keyword from those
 * handlers to the intent builder.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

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
import com.talnodor.martian.utils.PreferenceUtils;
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

@NavigationBarStyle(showBack = true, titleText = "搜索人才")
public class SearchWorkerActivity extends BaseActivity {

    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.search_post_cancle)
    TextView searchPostCancle;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.layout_history)
    RelativeLayout layout_history;
    @BindView(R.id.no_istorical)
    TextView noIstorical;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;

    @BindView(R.id.nature_lable)
    FlowLayout flowLayout;

    /**
     * Holds the "from" intent extra, or "" when it is absent; a non-empty value switches every
     * search path from opening the result screen to returning a result to the caller.
     */
    private String fromSource; // 从什么地方进入搜索页面

    /**
     * Distinct keywords shown as tags, at most five, newest first; rebuilt from preferences by
     * loadHistory on each resume.
     */
    ArrayList<String> historyList = new ArrayList<>();

    /**
     * 创建标签
     */
    private View createTagView(String post) {
        // Builds one grey tag; the horizontal padding and the height are converted from dp, while
        // the vertical padding of 7 is in raw pixels.
        TextView textView = new TextView(this);
        textView.setText(post);
        textView.setTextColor(ColorUtils.getColor(R.color.color666666));
        textView.setTextSize(13);
        textView.setPadding(DensityUtils.dpToPx(15), 7, DensityUtils.dpToPx(15), 7);
        textView.setHeight(DensityUtils.dpToPx(30));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.color.colorF5F7F7);
        return textView;
    }

    private void loadHistory(String job_search) {
        String[] value_arr = null;
        historyList.clear();
        // The stored string is newest-first, so index 0 is the latest search; String.split drops
        // trailing empty pieces but keeps empty ones between or before commas.
        value_arr = job_search.split(",");
        // Only indices 0 to 4 are kept, so the five newest saves are taken before duplicates are
        // removed, and the loop still walks the whole array.
        for (int i = 0; i < value_arr.length; i++) {
            //展示5条历史
            if (i <= 4) {
                historyList.add(value_arr[i]);
            }
        }

        if (historyList.size() > 0) {
            // Removes later repeats of each entry, walking j from the end so removals never shift
            // indices still to be checked; the first, newest occurrence survives. Example:
            // a,b,a,c,d,e keeps a,b,a,c,d, which then becomes a,b,c,d, so fewer than five tags can
            // appear.
            for (int i = 0; i < historyList.size() - 1; i++) {
                for (int j = historyList.size() - 1; j > i; j--) {
                    if (historyList.get(j).equals(historyList.get(i))) {
                        historyList.remove(j);
                    }
                }
            }
        }
        refreshHistoryTags();

        // The clear listener is attached here, so it is set only when a stored history existed at
        // resume, and it is replaced on every resume.
        clearHistory.setOnClickListener(v -> onClearHistoryClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Keyword last chosen by the keyboard search or a suggestion tap, assigned just before
     * putSearchText reads it inside the navigation callback.
     */
    private String searchText;

    /**
     * 返回键搜索
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean isFalse = false;
        // Only the IME search action is handled and consumed; any other action returns false so
        // the editor's default handling runs.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
            // do search
            InputMethodManager inputMethodManager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before either leaving the screen or showing the empty-result
            // layout.
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchText = search.getText().toString().trim();
            if (!TextUtils.isEmpty(searchText)) {
                // Prepending keeps the stored string newest-first; duplicates are never pruned in
                // storage, only when the tags are drawn.
                PreferenceUtils.putString(R.string.choice_worker_search, searchText + "," + PreferenceUtils.getString(R.string.choice_worker_search));
                if (TextUtils.isEmpty(fromSource)) {
                    ActivityNavigator.startActivityConfigured(SearchWorkerResultActivity.class, intent1 -> putSearchText(intent1));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("searchText", searchText.trim());
                    setResult(200, intent);
                    finish();
                }
            } else {
                // Blank input shows this layout instead of searching, and nothing is saved to
                // history.
                liLinearLayout.setVisibility(View.VISIBLE);
            }
            isFalse = true;
        }
        return isFalse;
    }

    private void putSearchText(Intent intent) {
        // Passes the trimmed keyword; on the suggestion path searchText is saved to history
        // untrimmed, but the extra is still trimmed here.
        intent.putExtra("searchText", searchText.trim());
    }

    /**
     * 展示历史标签，点击搜索
     */
    private void refreshHistoryTags() {
        // Clearing first stops repeated resumes from stacking duplicate tags.
        flowLayout.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            View tagView = createTagView(historyList.get(i));
            TextView textView = (TextView) tagView;
            // Captured per tag so each click handler searches its own keyword rather than the
            // loop's final one.
            final String keyword = historyList.get(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty entry, such as one left by a leading comma, still gets a tag, but
                    // tapping it does nothing.
                    if (!TextUtils.isEmpty(keyword)) {
                        PreferenceUtils.putString(R.string.choice_worker_search, keyword + "," + PreferenceUtils.getString(R.string.choice_worker_search));
                        if (TextUtils.isEmpty(fromSource)) {
                            ActivityNavigator.startActivityConfigured(SearchWorkerResultActivity.class, intent1 -> intent1.putExtra("searchText", keyword.trim()));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("searchText", keyword.trim());
                            setResult(200, intent);
                            finish();
                        }
                    }
                }
            });
            flowLayout.addView(textView);
        }
    }

    /**
     * Deletes the stored string so the next resume also shows the empty state, and switches the
     * views to that state now.
     */
    private void onClearHistoryClicked(View v) {
        historyList.clear();
        PreferenceUtils.remove(R.string.choice_worker_search);
        flowLayout.removeAllViews();
        noIstorical.setVisibility(View.VISIBLE);
        layout_history.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, layout_search);
        StatusBarUtils.setLightMode(this, true);
        // An empty or missing string shows the no-history text; otherwise the tags are rebuilt
        // from it.
        String keyword = PreferenceUtils.getString(R.string.choice_worker_search);
        if (!TextUtils.isEmpty(keyword)) {
            loadHistory(keyword);
            noIstorical.setVisibility(View.GONE);
            layout_history.setVisibility(View.VISIBLE);
        } else {
            noIstorical.setVisibility(View.VISIBLE);
            layout_history.setVisibility(View.GONE);
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides the icon again.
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

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly while the field holds text.
                if (search.getText().toString().length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.GONE);
                }

            }
        });
    }

    private PinyinSearchAdapter<String> adapter;


    @BindView(R.id.ll_search_parent)
    LinearLayout llSearchParent;
    @BindView(R.id.li_ListView)
    GridView liListView;
    @BindView(R.id.li_LinearLayout)
    RelativeLayout liLinearLayout;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_job_layout);
        search.setHint(getString(R.string.search_talent_per));
        // Normalized to "" so the TextUtils.isEmpty checks below mean either no extra or an empty
        // one.
        fromSource = getIntent().getStringExtra("from") != null ? getIntent().getStringExtra("from") : "";
        searchPostCancle.setOnClickListener(v -> onBackClicked(v));
        //加载文件
        String jsonString;
        // Language type "1" selects category.json; any other value falls back to category_en.json.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            jsonString = FileUtils.readAssetFile(
                    "category.json",
                    SearchWorkerActivity.this);
        } else {
            jsonString = FileUtils.readAssetFile(
                    "category_en.json",
                    SearchWorkerActivity.this);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            ArrayList<String> companyBeans = new ArrayList<String>();
            JSONArray array = new JSONArray(jsonString);
            // The asset is a bare JSON array, so it is wrapped under the "conter" key to match the
            // object shape CategoryBean is parsed from.
            JSONObject all = jsonObject.put("conter", array);
            CategoryBean categoryBean = new Gson().fromJson(all.toString(), CategoryBean.class);
            List<CategoryBean.ConterBean> conter = categoryBean.getConter();
            List<CategoryBean.ConterBean.NextBeanX> next;
            List<CategoryBean.ConterBean.NextBeanX.NextBean> next1;
            // Flattens the three-level category tree, collecting only the innermost values as
            // suggestions; the outer two levels add no entries.
            for (int i = 0; i < conter.size(); i++) {
                next = conter.get(i).getNext();
                for (int k = 0; k < next.size(); k++) {
                    next1 = next.get(k).getNext();
                    for (int j = 0; j < next1.size(); j++) {
                        String value = next1.get(j).getValue();
                        companyBeans.add(value);
                    }
                }

            }
            adapter = new PinyinSearchAdapter<>(this,
                    R.layout.choice_school_or_majar_search_item,
                    companyBeans,
                    -1, "worker");
            search.setAdapter(adapter);
            search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    searchText = parent.getItemAtPosition(position).toString();
                    // A suggestion containing this phrase is treated as a not-found row: it shows
                    // the empty layout and is neither saved nor searched.
                    if (searchText.contains("没有找到含有")) {
                        liLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        PreferenceUtils.putString(R.string.choice_worker_search, searchText + "," + PreferenceUtils.getString(R.string.choice_worker_search));
                        if (TextUtils.isEmpty(fromSource)) {
                            ActivityNavigator.startActivityConfigured(SearchWorkerResultActivity.class, intent1 -> putSearchText(intent1));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("searchText", searchText.trim());
                            setResult(200, intent);
                            finish();
                        }
                    }
                }
            });

        } catch (JSONException e) {
            // On a parse failure no adapter or item listener is set, so the field gives no
            // suggestions, though the keyboard search below still works.
            e.printStackTrace();
        }

        // Registered outside the try so keyboard search works even when the category file fails to
        // parse.
        search.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

}
