/*
 * Lists hot search keywords for HR talent search; tapping a keyword opens HrPickTalentActivity
 * with it as "searchStr", which HrPickTalentFragment stores as its search text.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrHotSearchAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrPickTalentActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHotTabFragment;

import java.util.List;

public class HrSearchTalentHotFragment extends SearchHotTabFragment {
	private HrHotSearchAdapter mHotAdapter;

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// The click handler below reads mHotAdapter directly, so this method must have run before
		// any keyword is tapped.
		if (mHotAdapter == null)
			mHotAdapter = new HrHotSearchAdapter(this);
		return mHotAdapter;
	}

	/*****
	 * 页面的区域点击
	 */
	public void onMultipleTVItemClick(View view, int position) {
		// All keywords are held as one list under "tv" in row 0 of the adapter, and the tapped
		// position indexes into that list.
		List<String> list = (List<String>) getadApterData(0, "tv", mHotAdapter);
		String key = list.get(position);
		Intent intent = new Intent(mFrameActivity, HrPickTalentActivity.class);
		intent.putExtra("searchStr", key);
		startActivityForResult(intent, 100);
	}

	/********
	 * 保存搜索
	 * 
	 * @param key
	 */
	private void save(String key) {
		// Saving is handed to the adapter, which keeps the keyword as a saved search.
		mHotAdapter.saveSearch(key);
	}

}
