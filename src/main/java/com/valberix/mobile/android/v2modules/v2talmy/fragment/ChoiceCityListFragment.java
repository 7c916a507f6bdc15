/*
 * Drives a two-level picker. getDataAdapter builds the first-level list, setTwoAdapter fills the
 * second list from the chosen first-level item, and activityFinish sends the chosen second-level
 * entry back to the caller. The chosen first-level string is stored as an activity parameter under
 * keyPositionTwoList before the second-level adapter is created. No third level is used, so
 * setThreeListAdapter returns null.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.data.adapter.PositionOneGradeAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.data.adapter.PickTwoOthersAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonPostSeceletFragment;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCityListFragment extends CommonPostSeceletFragment {

	private PositionOneGradeAdapter mPositionOneGradeAdapter;
	private PickTwoOthersAdapter mPickTwoOthersAdapter;
	
	@Override
	public SelectAdapter setThreeListAdapter(int id) {
		return null;
	}
	
	@Override
	public SelectAdapter setTwoAdapter(int id) {
		// The adapter is read at id + 1, so the id passed in is one below the adapter position. A
		// non-String item gets no second list, and null is returned.
		Object positionOneItem = mPositionOneGradeAdapter.getItem(id + 1);
		if (positionOneItem instanceof String) {
			mFrameActivity.storeParam("keyPositionTwoList", (String) positionOneItem);
			mPickTwoOthersAdapter = new PickTwoOthersAdapter(this);
			getList2().setAdapter(mPickTwoOthersAdapter);
			return mPickTwoOthersAdapter;
		}
		
		return null;
	}

	@Override
	public List<BaseAdapter> getDataAdapter() {
		List<BaseAdapter> adapters = new ArrayList<BaseAdapter>();
		mPositionOneGradeAdapter = new PositionOneGradeAdapter(this);
		adapters.add(mPositionOneGradeAdapter);
		return adapters;
	}
	
	@Override
	protected void activityFinish(View curView, int id) {
		// Relies on setTwoAdapter having built mPickTwoOthersAdapter first. The item is split on
		// "===", with the part after it sent as key and the part before it as value; for "x===y"
		// the key is y and the value is x.
		Object positionTwoItem = mPickTwoOthersAdapter.getItem(id + 1);
		String[] strs = ((String) positionTwoItem).split("===");
		
		Intent intent = new Intent();
		intent.putExtra("key", strs[1]);
		intent.putExtra("value", strs[0]);
		// Hands the key/value pair back to the starting activity under result code 102, then
		// closes this screen.
		mFrameActivity.setResult(102, intent);
		mFrameActivity.finish();
	}

}
