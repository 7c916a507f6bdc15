/*
 * Runs the Talent job search page. A SearchHeadFragment with a city picker and hint sits in the
 * head container, and the main container switches between the search history list and
 * FindJobChoiceFragment results. On submit, the city and query are stored as frame parameters, the
 * query is saved to history and the results are shown. Clearing the text brings the history back.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;
import com.valberix.mobile.android.modules.tfindjob.fragment.FindJobChoiceFragment;
import com.valberix.mobile.android.modules.tfindjob.fragment.TalentSearchHistoryFragment;

/**
 * 该Activity为Talent端 找职位 的搜索页面 引用SearchHeadFragment
 * 为Head,展示历史记录，搜索，选择城市 <br>
 */
public class TalentSearchJobActivity extends BaseFrameActivity implements OnQueryTextListener {

	/** Head 控件 **/
	private SearchHeadFragment headFragment;

	/** Hint信息 **/
	private String queryHint;

	/** 默认展示搜索历史 **/
	private TalentSearchHistoryFragment searchHistoryFragment;

	@Override
	public SearchHeadFragment getHeadFragment() {
		// Returns the search head instead of the base head; it is null until initHeadWidget runs.
		return headFragment;
	}

	@Override
	protected void initData(Intent intent) {
		// queryHint 搜索框里显示的提示信息
		queryHint = intent.getStringExtra("queryHint");
	}

	@Override
	protected void initHeadWidget() {
		// 初始化搜索 Head
		headFragment = new SearchHeadFragment();
		headFragment.setQueryCityVisibility(View.VISIBLE);
		// 提示信息
		headFragment.setQueryHint(queryHint);
		replaceFragment(HeadContainerIds.headContainerId, headFragment);
		// 设置监听器
		headFragment.setOnQueryTextListener(this);
	}

	@Override
	protected void initMainWidget() {
		// 默认展示历史记录
		searchHistoryFragment = new TalentSearchHistoryFragment();
		replaceFragment(MainContainerIds.mainContainerId, searchHistoryFragment);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, not requestCode. Code 100 means a city was chosen, and data
		// must then be non-null.
		switch (resultCode) {
		// 子页面返回，选中城市
		case 100:
			String cName = data.getStringExtra("city");
			headFragment.setQueryCity(cName);
			break;
		}
	}

	@Override
	public boolean onQueryTextSubmit(String cqText, String queryText) {
		FindJobChoiceFragment fjcf = new FindJobChoiceFragment();
		storeParam("cityName", cqText);
		storeParam("queryText", queryText);
		// searchHistoryFragment must already exist from initMainWidget before any submit.
		searchHistoryFragment.save(queryText);
		// Results go into R.id.common_main_contianer, while the history uses
		// MainContainerIds.mainContainerId.
		replaceFragment(R.id.common_main_contianer, fjcf);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// 搜索内容清空时，展示历史
		if (TextUtils.isEmpty(newText)) {
			// The same history instance is put back, so it keeps the queries saved on earlier
			// submits.
			replaceFragment(MainContainerIds.mainContainerId, searchHistoryFragment);
		}
		return true;
	}
}
