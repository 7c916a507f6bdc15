/*
 * Search screen whose header is a SearchHeadFragment with the city picker hidden. While the query
 * box is empty, the main area shows a reused CommonSearchMainFragment. Once text is typed, a new
 * SearchHistorySimpleListFragment replaces it. Submitting a non-empty query stores the city and
 * the query, then opens CommonPickPostActivity for a result with request code 100. An empty submit
 * only shows a toast. Cancel closes the screen.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonSearchHeadFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonSearchMainFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHistorySimpleListFragment;

public class CommonSearchActivity extends BaseFrameActivity implements ActCancelListener, OnQueryTextListener {

    /**
     * Replaced by a new instance on every non-empty text change; the previous instance is dropped.
     */
    private SearchHistorySimpleListFragment searchHistorySimpleListFragment;

    private CommonSearchHeadFragment commonSearchHeadFragment;

    /**
     * Created once and then reused, so clearing the query shows the same main fragment instance
     * again.
     */
    private CommonSearchMainFragment commonSearchMainFragment;

    @Override
    protected void initData(Intent bundle) {

    }

    @Override
    protected void initHeadWidget() {
        SearchHeadFragment shf = new SearchHeadFragment();
        shf.setQueryHint("搜索职位、公司");
        // This activity receives both the cancel callback and the query callbacks from the header.
        shf.setOnActCancelListener(this);
        shf.setOnQueryTextListener(this);
        shf.setQueryCityVisibility(View.GONE);
        replaceFragment(HeadContainerIds.headContainerId, shf);
    }

    @Override
    protected void initMainWidget() {
        if(commonSearchMainFragment ==null) {
            commonSearchMainFragment = new CommonSearchMainFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId, commonSearchMainFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    public boolean onQueryTextSubmit(String cityName, String queryText) {
        // An empty submit stores nothing and starts no activity.
        if (TextUtils.isEmpty(queryText)) {
            ToastUtils.show(this, "请输入搜索关键字", Toast.LENGTH_LONG);
        } else {
            // Both values are stored before CommonPickPostActivity is launched.
            storeParam("cityName", cityName);
            storeParam("queryText", queryText);
            Intent intent = new Intent(this, CommonPickPostActivity.class);
            intent.putExtra("searchStr", queryText);
            startActivityForResult(intent, 100);
        }
        // Returns false in both branches.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Clearing the box puts the cached main fragment back through initMainWidget.
        if (StringUtils.isEmpty(text)) {
            initMainWidget();
        }else{

            // The text is stored under searchText before the new history fragment is created and
            // attached, so each keystroke stores the text and swaps in a fresh fragment.
            storeParam("searchText", text);
            searchHistorySimpleListFragment = new SearchHistorySimpleListFragment();
            replaceFragment(MainContainerIds.mainContainerId, searchHistorySimpleListFragment);
        }
        return false;
    }

    @Override
    public void actCancel(View v) {
        finish();
    }
}
