/*
 * Shows the find-job search history through a TalentSearchHistoryAdapter that is created once and
 * then reused. When the page is hosted by TalentSearchJobActivity, tapping a history entry submits
 * its text through that activity's search head and then hides the soft keyboard.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import androidx.fragment.app.FragmentActivity;

import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.common.data.adapter.SearchHistoryDataAdapter;
import com.valberix.mobile.android.common.fragment.SearchHistoryFragment;
import com.valberix.mobile.android.modules.tfindjob.model.adapter.TalentSearchHistoryAdapter;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentSearchJobActivity;

/**
 * 找工作搜索历史页面
 */
public class TalentSearchHistoryFragment extends SearchHistoryFragment{

	private TalentSearchHistoryAdapter dataAdapter;

	@Override
	protected SearchHistoryDataAdapter getSearchHistoryDataAdapter() {
		if(dataAdapter == null){
			dataAdapter = new TalentSearchHistoryAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	protected void onClickHistoryItemListener(String queryText) {
		FragmentActivity activity = getActivity();
		// In any other host activity a tap on a history entry does nothing.
		if(activity instanceof TalentSearchJobActivity){
			SearchHeadFragment headFragment = ((TalentSearchJobActivity) activity).getHeadFragment();
			headFragment.submitQueryText(queryText);
			headFragment.hideSoftInput();
		}
	}

}
