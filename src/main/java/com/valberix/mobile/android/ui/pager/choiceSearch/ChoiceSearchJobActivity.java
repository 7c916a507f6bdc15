/*
 * Lets the user pick or type a job title and returns it as the "value" extra with result code
 * 1001. initView reads a category asset chosen by language, flattens its three nesting levels into
 * a list of titles and hands that list to a PinyinSearchAdapter tagged "post". Picking a title
 * returns it at once. Pressing the keyboard's search action instead records the keyword in a
 * comma-separated history preference and opens SearchMajorResultActivity with it, leaving this
 * screen open. The save item and the exit dialog both go through returnJobName.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.CategoryBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岗位搜索界面
 */

@NavigationBarStyle(
        titleColor = R.color.black,
        titleText = "职位名称",
        leftSrc = R.drawable.icon_close,
        backgroundColor = R.color.white)
public class ChoiceSearchJobActivity extends BaseActivity {
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    /**
     * Built once in initView; stays null if the category JSON fails to parse.
     */
    private PinyinSearchAdapter<String> adapter;
    /**
     * Set by a pick or a search and read by putSearchText, so it must be assigned before the
     * result screen is configured.
     */
    private String keyword;

    /**
     * 建议点击
     */
    private void onSuggestionClick(AdapterView parent, View view, int position, long id) {
        keyword = parent.getItemAtPosition(position).toString();
        if (keyword.contains("没有找到含有")) {
            // User chose the "nothing found" item.
            search.setText("");
        } else {
            // A pick both fills the field and returns the title at once.
            search.setText(keyword);
            returnJobName(keyword);
        }
    }

    /**
     * 点击搜索
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; other actions return false so the default handling
        // runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the window token of the focused view.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            keyword = search.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // Prepends the newest keyword to the stored history. Example: a stored "cook" and
                // the keyword "chef" give "chef,cook"; repeats are kept, not merged.
                PreferenceUtils.putString(R.string.choice_job_search, keyword + "," + PreferenceUtils.getString(R.string.choice_job_search));
                // putSearchText fills the outgoing Intent, so keyword is read after the assignment
                // above.
                ActivityNavigator.startActivityConfigured(SearchMajorResultActivity.class, this::putSearchText);
            }
            // Returns true even for empty input, consuming the action.
            return true;
        }
        return false;
    }

    private void putSearchText(Intent intent) {
        // The result screen receives the keyword under the extra name "searchText".
        intent.putExtra("searchText", keyword.trim());
    }

    /**
     * 带回岗位名称
     *
     * @param editString 编辑文本
     */
    private void returnJobName(String editString) {
        // Empty text only logs; callers trim first, so spaces alone end here.
        if (TextUtils.isEmpty(editString)) {
            Logger.e("请填写您的职位名称");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("value", editString);
        // Result code 1001, used by the pick, save and dialog paths alike.
        setResult(1001, intent);
        finish();
    }

    /**
     * 确认退出
     */
    private void confirmExit() {
        String text = search.getText().toString().trim();

        //输入的职位名称不为空时，提示是否保存
        if (!text.isEmpty()) {
            DialogUtils.showDialogWithButtons(this,
                    "您的职位名称尚未保存", "不保存", "保存", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The text is non-empty here, so this always finishes with a result.
                            returnJobName(text);
                        }

                        @Override
                        public void onCancel() {
                            // Declining finishes without setting a result.
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    public static void start(Activity activity) {
        // Request code 300, the same one the other choice screens use.
        ActivityNavigator.startActivityForResult(activity, ChoiceSearchJobActivity.class, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    public void handleBackPress() {
        confirmExit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_search_major_layout);

        NavigationBarUtils.setTransparentOffset(this, navigationbar);

        search.setHint("输入关键词即可匹配到职位名称");

        /**
         * 点击保存，返回
         */
        navigationbar.addItem(new NavigationBar.NavigationItem("保存", ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View item) {
                returnJobName(search.getText().toString().trim());
            }
        });

        /**
         * 加载数据
         */
        List<String> mList = new ArrayList<>();
        String categoryJson = null;
        // Language type "1" selects the first asset; every other value uses the English file.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            categoryJson = FileUtils.readAssetFile("category.json", ChoiceSearchJobActivity.this);
        } else {
            categoryJson = FileUtils.readAssetFile("category_en.json", ChoiceSearchJobActivity.this);
        }
        JSONObject jObj = new JSONObject();
        try {
            // The asset holds a bare array; wrapping it under "conter" lets Gson map it onto
            // CategoryBean.
            JSONArray jsa_role = new JSONArray(categoryJson);
            jObj.put("conter", jsa_role);
            CategoryBean categoryBeanList = new Gson().fromJson(jObj.toString(), CategoryBean.class);
            List<CategoryBean.ConterBean> beanlist = categoryBeanList.getConter();
            // Flattens three levels and keeps only the innermost values. Example: two categories
            // with three groups of four entries each yield 24 titles, duplicates included.
            for (int i = 0; i < beanlist.size(); i++) {
                List<CategoryBean.ConterBean.NextBeanX> nextBeans = beanlist.get(i).getNext();
                for (int j = 0; j < nextBeans.size(); j++) {
                    List<CategoryBean.ConterBean.NextBeanX.NextBean> nextBean = nextBeans.get(j).getNext();
                    for (int k = 0; k < nextBean.size(); k++) {
                        String value = nextBean.get(k).getValue();
                        mList.add(value);
                    }
                }
            }
            adapter = new PinyinSearchAdapter<String>(this, R.layout.choice_school_or_majar_search_item, mList, -1, "post");
            search.setAdapter(adapter);

            /*
              处理从列表中选择数据
             */
            search.setOnItemClickListener((parent, view, position, id) -> onSuggestionClick(parent, view, position, id));
        } catch (JSONException e) {
            // A parse failure is only printed; the screen still opens with free typing, save and
            // the search action.
            e.printStackTrace();
        }

        /**
         * 点击搜索
         */
        search.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackAction() {
        confirmExit();
    }
}
