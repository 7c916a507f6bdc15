/*
 * Search entry for companies built on the job-search layout. Its history panel and empty-history
 * text are hidden, so only the field and the cancel text remain. The keyboard's search action with
 * a non-blank keyword starts the results screen. This screen does not finish itself afterwards, so
 * going back returns to the same keyword.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

/**
 * Company search entry: the keyword typed here opens the company results under "searchText".
 */
@NavigationBarStyle(showBack = true, titleText = "搜索公司")
public class SearchCompanyActivity extends BaseActivity {
    AutoCompleteTextView search;
    TextView searchPostCancle;
    RelativeLayout layoutHistory;
    TextView noIstorical;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_job_layout);
        search = findViewById(R.id.search);
        searchPostCancle = findViewById(R.id.search_post_cancle);
        layoutHistory = findViewById(R.id.layout_history);
        noIstorical = findViewById(R.id.no_istorical);
        // Both are hidden from the start because this code fills in no search history.
        layoutHistory.setVisibility(View.GONE);
        noIstorical.setVisibility(View.GONE);
        searchPostCancle.setOnClickListener(view -> finish());
        search.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions, such as done or next, return false, so the text view handles
            // them as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            String keyword = search.getText().toString().trim();
            // A blank keyword still consumes the search action, because true is returned below,
            // but opens nothing.
            if (!TextUtils.isEmpty(keyword)) {
                ActivityNavigator.startActivityConfigured(SearchCompanyResultActivity.class,
                        intent -> intent.putExtra("searchText", keyword));
            }
            return true;
        });
    }
}
