/*
 * Shows the talent search screen. The header container gets a SearchHeadFragment whose cancel and
 * submit events call back into this activity, and the main container holds one cached
 * HrSearchTalentFragment. A non-empty submitted keyword is stored as "queryText" and opens
 * HrPickTalentActivity with the keyword, while an empty one only shows a toast. Text changes are
 * ignored.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrSearchTalentFragment;

/**
 * 猎头找人tab---搜索界面
 * 
 */
public class HrSearchTalentActivity extends BaseFrameActivity implements
		ActCancelListener, OnQueryTextListener {
	private HrSearchTalentFragment mHrSearchTalentFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {

		// set query Hint of search query text
		SearchHeadFragment mSearchHead = new SearchHeadFragment();
		mSearchHead.setQueryHint("搜索人才");
		// Registering this activity as both listeners routes the header's cancel key to actCancel
		// and its search key to onQueryTextSubmit.
		mSearchHead.setOnActCancelListener(HrSearchTalentActivity.this);
		mSearchHead.setOnQueryTextListener(HrSearchTalentActivity.this);
		// The city picker is hidden, and onQueryTextSubmit never reads its city argument.
		mSearchHead.setQueryCityVisibility(View.GONE);
		replaceFragment(HeadContainerIds.headContainerId, mSearchHead);
	}

	@Override
	protected void initMainWidget() {
		if (mHrSearchTalentFragment == null) {
			mHrSearchTalentFragment = new HrSearchTalentFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId,
				mHrSearchTalentFragment);
	}

	@Override
	protected void initBottomWidget() {
	}

	/**
	 *实现ActCancelListener接口，对QueryTextView的取消键进行监听(对searchheadFragment)
	 */
	@Override
	public void actCancel(View view) {
		finish();
	}

	/**
	 * 对QueryTextView的搜索键进行监听
	 */
	@Override
	public boolean onQueryTextSubmit(String city, String str) {
		// TextUtils.isEmpty is true for both null and "", so either case shows the toast and the
		// screen stays open.
		if (TextUtils.isEmpty(str)) {
			ToastUtils.show(this, "请输入搜索关键字", Toast.LENGTH_LONG);
		} else {
			// 存入关键字
			storeParam("queryText", str);
			// 直接跳转到结果列表页面
			Intent intent = new Intent(this, HrPickTalentActivity.class);
			intent.putExtra("searchStr", str);
			// Uses request code 100, but this activity does not override onActivityResult, so
			// nothing here handles the result.
			startActivityForResult(intent, 100);
		}

		// Returns false on both the empty and the non-empty path.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}


}
