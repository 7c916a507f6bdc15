/*
 * Lists past talent searches. getSearchHistoryDataAdapter creates one TalentSearchHistoryAdapter
 * and reuses it afterwards. Tapping a history entry resubmits its text through the search head of
 * the hosting SearchTalentActivity.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.app.Activity;

import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.common.data.adapter.SearchHistoryDataAdapter;
import com.valberix.mobile.android.common.fragment.SearchHistoryFragment;
import com.valberix.mobile.android.modules.hfindtalent.model.adapter.TalentSearchHistoryAdapter;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;

public class HrSearchHistoryFragment extends SearchHistoryFragment {
	
	private TalentSearchHistoryAdapter dataAdaptor;
	
	@Override
	protected void onClickHistoryItemListener(String text) {
		 Activity mActivity = getActivity();

         // When the host is any other activity, the tap does nothing.
         if (mActivity instanceof SearchTalentActivity) {
        	 SearchHeadFragment headFragment = ((SearchTalentActivity) mActivity).getHeadFragment();
        	 // The query is submitted first, and then the soft keyboard is hidden.
        	 headFragment.submitQueryText(text);
        	 headFragment.hideSoftInput();
         }
	}

	@Override
	protected SearchHistoryDataAdapter getSearchHistoryDataAdapter() {
		// The adapter is created on first request and reused on later calls.
		if( dataAdaptor == null){
			dataAdaptor = new TalentSearchHistoryAdapter(this);
		}
		
		return dataAdaptor;
	}

}
