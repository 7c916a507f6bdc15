/*
 * Manages the user's hidden-company list. It loads the current list into MaskedCompanyAdapter,
 * fetches server-side name suggestions while the user types in an AutoCompleteTextView, and adds
 * the picked name when the navigation bar's save item is clicked. Adding and removing both go
 * through MineService and end by reloading the whole list, so the rows and the red count are
 * rebuilt from the server's response. The skipSearch and firstInput flags link the text watcher,
 * the suggestion callback and item selection, so text the activity rewrites itself does not start
 * another query.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.MaskedCompanyBean;
import com.valberix.mobile.android.ui.pager.choiceSearch.EntpNameBean;
import com.valberix.mobile.android.ui.pager.choiceSearch.PinyinSearchAdapter;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import app.mine.api.MineService;
import app.net.post.PostApiCalls;
import net.norrevo.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@NavigationBarStyle(titleText = "我的简历", backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class MaskCompanyActivity extends BaseActivity<MaskCompanyPresenter> implements MaskCompanyView, MaskedCompanyAdapter.OnRemoveListener {

    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.lv_masked)
    ListView listView;
    @BindView(R.id.tv_masked_num)
    TextView tv_masked_num;
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    /**
     * Latest list from the server. It is null until the first load completes, and every use in
     * this class checks for that.
     */
    private List<MaskedCompanyBean> companies;
    private MaskedCompanyAdapter adapter;

    private PinyinSearchAdapter<String> searchAdapter;
    /**
     * Shared across queries; each suggestion response clears and refills it.
     */
    private ArrayList<String> suggestions = new ArrayList<>();
    /**
     * Set when the activity changes the search text itself. The next afterTextChanged then skips
     * its request and resets the flag.
     */
    boolean skipSearch = false;
    /**
     * Decides whether the next suggestion adapter shows its empty hint. It starts true and is
     * cleared when a suggestion is picked.
     */
    boolean firstInput = true;
    /**
     * Name to add on save. Only picking a suggestion sets it, so typing without picking leaves the
     * earlier choice or null.
     */
    private String selectedCompanyName;

    /**
     * Fetches the list and replaces the adapter's data. The count shows the size in red over 15:
     * three companies render as a red 3 followed by /15, and a null list counts as 0.
     */
    private void loadMaskedCompanies() {

        MineService.getMaskedCompanies(new ResponseCallback<HttpResult<List<MaskedCompanyBean>>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(HttpResult<List<MaskedCompanyBean>> maskedCompanyBeans) {

                companies = maskedCompanyBeans.getData();


                adapter.setData(companies);

                tv_masked_num.setText(Html.fromHtml("<font color='#ff0000'>" + (companies == null ? 0 : companies.size()) + "</font>" + "/15"));

                // The header and list are visible only when there is at least one company.
                if (companies != null && companies.size() != 0) {
                    viewHolder.setVisible(R.id.rl_masked_title, true);
                    viewHolder.setVisible(R.id.lv_masked, true);
                } else {
                    viewHolder.setVisible(R.id.rl_masked_title, false);
                    viewHolder.setVisible(R.id.lv_masked, false);
                }


            }

            // Load errors are ignored, so the previous list stays on screen.
            @Override
            public void onError(int code, String message) {

            }
        });

    }

    /**
     * Records the picked suggestion as the name to save. If the item text contains 没有找到含有, the
     * search box is cleared instead, with skipSearch set so that clearing does not start a query.
     */
    private void onSuggestionSelected(AdapterView<?> parent, View view, int position, long id) {

        // Clearing firstInput makes the next suggestion response build its adapter without the
        // empty hint.
        if (firstInput)
            firstInput = false;
        selectedCompanyName = parent.getItemAtPosition(position).toString();
        if (selectedCompanyName.contains("没有找到含有")) {
            skipSearch = true;
            search.setText("");
        } else {
            //判断公司是否已被屏蔽
            if (companies != null && companies.size() == 15) {
                Logger.e("只能屏蔽最多15家公司");
            } else {
                for (int i = 0; companies != null && i < companies.size(); i++) {
                    if (companies.get(i).getMaskEntpName().equals(selectedCompanyName)) {
                        Logger.e("该公司已被屏蔽");
                        break;
                    }
                }
            }
        }
    }

    public static void start() {
        ActivityNavigator.startActivity(MaskCompanyActivity.class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mask_company_layout);
        navigationBar.setTitle(getString(R.string.hide_cpy));
        navigationBar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.color333333)) {

            @Override
            public void onClick(View v) {
                // Saving needs a picked suggestion. On success the list is reloaded instead of
                // being edited locally.
                if (selectedCompanyName == null || selectedCompanyName.isEmpty()) {
                    Logger.e("请输入要屏蔽的公司");
                } else {
                    showLoading();
                    MineService.addMaskedCompany(selectedCompanyName, new ResponseCallback<HttpResult<Object>>() {
                        @Override
                        public void onNext(HttpResult<Object> resumeBeanHttpResult) {
                            hideLoading();

                            loadMaskedCompanies();
                        }

                        @Override
                        public void onError(int code, String message) {
                            hideLoading();
                        }
                    });

                }
            }
        });
        // companies is still null here, so the adapter starts empty until loadMaskedCompanies
        // fills it.
        adapter = new MaskedCompanyAdapter(this, companies, this);
        listView.setAdapter(adapter);

        loadMaskedCompanies();

    }

    @Override
    public void onRemoveClick(String comanyId, int position) {
        showLoading();
        MineService.deleteMaskedCompany(comanyId, new ResponseCallback<HttpResult<Object>>() {
            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                hideLoading();
                loadMaskedCompanies();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected MaskCompanyPresenter createPresenter() {
        return new MaskCompanyPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A text change made by the activity itself is ignored once, and firstInput is
                // reset so the next response shows the empty hint.
                if (skipSearch) {
                    skipSearch = false;
                    firstInput = true;
                    return;
                }
                // 从后台读取推荐关键词
                PostApiCalls.suggestCompanies(search.getText().toString(), new ResponseCallback<List<EntpNameBean>>() {
                    @Override
                    public void onNext(List<EntpNameBean> schoolNameBeen) {
                        // Set before the setText below so that rewrite is not taken as user input.
                        skipSearch = true;
                        suggestions.clear();
                        for (int i = 0; i < schoolNameBeen.size(); i++) {
                            suggestions.add(schoolNameBeen.get(i).getSuggestion());
                        }

                        // A new adapter is built for every response over the shared suggestions
                        // list.
                        searchAdapter = null;
                        searchAdapter = new PinyinSearchAdapter<String>(MaskCompanyActivity.this, R.layout.choice_school_or_majar_search_item, suggestions, -1, "company");
                        // The hint shows on the first response after a reset. Otherwise it is
                        // suppressed once and firstInput goes back to true.
                        if (firstInput)
                            searchAdapter.setShowEmptyHint(true);
                        else {
                            searchAdapter.setShowEmptyHint(false);
                            firstInput = true;
                        }
                        search.setAdapter(searchAdapter);
                        if (skipSearch) {
                            // Setting the same text again after the adapter swap keeps the content
                            // and moves the cursor to the end; the watcher consumes skipSearch for
                            // this change.
                            search.setText(search.getText().toString());
                            search.setSelection(search.getText().toString().length());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        });
        search.setOnItemClickListener((parent, view, position, id) -> onSuggestionSelected(parent, view, position, id));
    }

}
