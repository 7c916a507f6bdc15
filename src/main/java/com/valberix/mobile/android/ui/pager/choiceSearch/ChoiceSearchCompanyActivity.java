/*
 * Lets the user find a company name and hands it back to the caller as the "value" extra with
 * result code 104. Each edit to the search field sends the current text to
 * PostApiCalls.suggestCompanies, unless the suggestionsLoaded flag is set. A reply fills the
 * suggestions list, installs a fresh PinyinSearchAdapter and re-sets the text so the dropdown
 * shows the new entries. The name returned is either a picked suggestion or the typed text, sent
 * by the save item or by confirming the exit dialog. Back and close both go through confirmExit,
 * which asks before dropping unsaved text.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;

import app.net.post.PostApiCalls;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司搜索界面
 */

@NavigationBarStyle(
        titleColor = R.color.black,
        titleText = "输入公司全称",
        leftSrc = R.drawable.icon_close,
        backgroundColor = R.color.white)
public class ChoiceSearchCompanyActivity extends BaseActivity {
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * Rebuilt on every suggestion reply over the shared suggestions list and tagged "company".
     */
    private PinyinSearchAdapter<String> searchAdapter;
    /**
     * While true, the next edit to the field sends no suggestion request and clears it. A reply
     * sets it so that re-setting the text does not trigger a new request.
     */
    boolean suggestionsLoaded;
    /**
     * Text of the last picked item, assigned and read only inside onItemPicked.
     */
    private String selectedCompany;
    /**
     * Reused across replies: each reply clears it and refills it in reply order before a new
     * adapter is built over it.
     */
    private ArrayList<String> suggestions = new ArrayList<>();

    /**
     * 处理选中的Item
     */
    private void onItemPicked(final Intent intent, AdapterView parent, View view, int position, long id) {
        // The item comes from the adapter, so its text may be the "nothing found" entry as well as
        // a real company name.
        selectedCompany = parent.getItemAtPosition(position).toString();
        if (selectedCompany.contains("没有找到含有")) {
            // User chose the "nothing found" item.
            suggestionsLoaded = true;
            search.setText("");
        } else {
            // The picked name goes back on the Intent made once in initView, with result code 104,
            // the same code returnCompanyName uses.
            search.setText(selectedCompany);
            intent.putExtra("value", selectedCompany);
            setResult(104, intent);
            finish();
        }
    }

    /**
     * 带回公司名称
     *
     * @param editString 编辑文本
     */
    private void returnCompanyName(String editString) {
        // Empty text only logs and keeps the screen open; both callers pass trimmed text, so input
        // of spaces alone also ends here.
        if (TextUtils.isEmpty(editString)) {
            Logger.e("请填写您的公司全称");
            return;
        }

        // A fresh Intent carries the name; the result code matches the pick path.
        Intent intent = new Intent();
        intent.putExtra("value", editString);
        setResult(104, intent);
        finish();
    }

    /**
     * 确认退出
     */
    private void confirmExit() {
        // Trimmed so whitespace alone counts as nothing to save and exits without a dialog.
        final String text = search.getText().toString().trim();
        if (!text.isEmpty()) {
            DialogUtils.showDialogWithButtons(this,
                    "您的公司名称尚未保存", "不保存", "保存", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The text is non-empty here, so returnCompanyName always finishes
                            // with a result.
                            returnCompanyName(text);
                        }

                        @Override
                        public void onCancel() {
                            // Declining leaves without setting a result.
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Opens the screen for a result under request code 300; the answer comes back with result code
     * 104.
     */
    public static void start(Activity activity) {
        ActivityNavigator.startActivityForResult(activity, ChoiceSearchCompanyActivity.class, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, not only when the screen is created.
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter; all logic lives in the activity.
        return null;
    }

    /**
     * Same exit path as onBackAction.
     */
    public void handleBackPress() {
        confirmExit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_search_major_layout);

        navigationbar.setTitle(getString(R.string.enter_cpy_full_name));

        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        // One Intent shared by every pick made from the dropdown.
        Intent intent = new Intent();

        search.setHint(R.string.enter_cpy_key_words);
        /**
         * 点击保存，返回
         */
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View item) {
                // Saves the typed text directly, whether or not it matches a suggestion.
                returnCompanyName(search.getText().toString().trim());
            }
        });

        /**
         * 添加搜索内容监听
         */
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set from code after a reply or a pick is skipped once; the next edit
                // requests again.
                if (suggestionsLoaded) {
                    // Consumes the flag so only one edit made from code is skipped.
                    suggestionsLoaded = false;
                } else {
                    suggestionsLoaded = false;
                    // Sends the untrimmed text. Example: typing "A" sends "A"; a reply with three
                    // names sets the flag and re-sets "A", this callback then takes the first
                    // branch and clears the flag, so no second request follows.
                    PostApiCalls.suggestCompanies(
                            search.getText().toString(),
                            new ResponseCallback<List<EntpNameBean>>() {
                                @Override
                                public void onNext(List<EntpNameBean> entpNameBeans) {
                                    // Set before re-setting the text below, which fires
                                    // afterTextChanged again; without it every reply would send
                                    // another request.
                                    suggestionsLoaded = true;
                                    suggestions.clear();
                                    for (int i = 0; i < entpNameBeans.size(); i++) {
                                        suggestions.add(entpNameBeans.get(i).getSuggestion());
                                    }
                                    // A new adapter per reply, over the same shared list.
                                    searchAdapter = new PinyinSearchAdapter<String>(ChoiceSearchCompanyActivity.this, R.layout.choice_school_or_majar_search_item, suggestions, -1, "company");
                                    search.setAdapter(searchAdapter);
                                    // Re-setting the same text makes the field filter against the
                                    // new adapter, so the dropdown shows the fresh names.
                                    search.setText(search.getText().toString());
                                    // setText moves the cursor to the start, so it is put back at
                                    // the end for further typing.
                                    search.setSelection(search.getText().toString().length());
                                }

                                // Failures are ignored: the old suggestions stay and the flag
                                // stays false, so the next edit asks again.
                                @Override
                                public void onError(int code, String message) {

                                }
                            });
                }
            }
        });

        /**
         * 处理从列表中选择数据
         */
        search.setOnItemClickListener((parent, view, position, id) -> onItemPicked(intent, parent, view, position, id));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackAction() {
        confirmExit();
    }
}
