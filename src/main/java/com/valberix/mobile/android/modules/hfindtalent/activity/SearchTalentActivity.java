package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrSearchHistoryFragment;
import com.valberix.mobile.android.modules.hfindtalent.fragment.SearchTalentConditionFragment;

/**
 * Runs talent search with its own search header, switching the main container between search
 * history and results. The header shows a city picker with a fixed default city and sends query
 * events back to this activity. A submit stores the city and query as params, records the query in
 * history and shows the condition fragment. Clearing the text brings back the same history
 * fragment instance.
 */
public class SearchTalentActivity extends BaseFrameActivity implements OnQueryTextListener{
	/**
	 * Returned by getHeadFragment, so base-class code that asks for the header gets this search
	 * header; it is null until initHeadWidget runs.
	 */
	private SearchHeadFragment headFragment;
	private HrSearchHistoryFragment hrSearchHistoryFragment;
	@Override
	protected void initData(Intent intent) {
	}
	@Override
	protected void initHeadWidget() {
		
		headFragment = new SearchHeadFragment();
		headFragment.setQueryCityVisibility(View.VISIBLE);
		headFragment.setQueryCity("北京");
		headFragment.setQueryHint("请输入搜索内容");
		
		this.replaceFragment(HeadContainerIds.headContainerId, headFragment);
		
		// The listener is attached after the header has been placed in the head container.
		headFragment.setOnQueryTextListener(this);
	}
	
	@Override
	protected void initMainWidget() {
		hrSearchHistoryFragment = new HrSearchHistoryFragment();
		this.replaceFragment(MainContainerIds.mainContainerId, hrSearchHistoryFragment);
	}
	
	@Override
	protected void initBottomWidget() {
	}
	
	@Override
	public boolean onQueryTextSubmit(String category, String query) {
		SearchTalentConditionFragment fragment = new SearchTalentConditionFragment();
		this.storeParam("cityName", category);
		this.storeParam("queryText", query);
		
		hrSearchHistoryFragment.save(query);
		
		this.replaceFragment(MainContainerIds.mainContainerId, fragment);
		return true;
	}
	@Override
	public boolean onQueryTextChange(String newText) {
		// Typing non-empty text changes nothing; only an empty or null text switches back to
		// history, and only once the history fragment exists.
		if(TextUtils.isEmpty(newText) && hrSearchHistoryFragment != null) {
			this.replaceFragment(MainContainerIds.mainContainerId, hrSearchHistoryFragment);
		}
		return true;
	}
	
	@Override
	public SearchHeadFragment getHeadFragment() {
		return this.headFragment;
	}
}
