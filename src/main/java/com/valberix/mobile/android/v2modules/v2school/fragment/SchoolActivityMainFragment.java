/*
 * A pull-to-refresh list of school activities. Its adapter is created lazily and given an
 * ActivityOptionHandler, so row actions work from the list. Tapping a row opens that activity's
 * detail through ActivityDetailLauncher with flag 1, and an empty list shows a dedicated image.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.data.adapter.ActivityListAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityOptionHandler;

/**
 * 活动列表
 *
 */
public class SchoolActivityMainFragment extends PullRefreshFragment {
	private ActivityListAdapter dataAdapter;// 数据绑定器
	
	@Override
	protected void initDataAdapter() {
	}

	@Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(dataAdapter!=null){
			// The tapped position is shifted down by one before the lookup, so list position 1
			// maps to adapter item 0.
			Object data = dataAdapter.getItem(position - 1);
			ActivityDetailLauncher.launch(mFrameActivity, data, 1);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_school_main_pulltorefresh_list_layout;
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (dataAdapter == null) {
			// 活动布局适配器
			dataAdapter = new ActivityListAdapter(this);
			// Each row's like, share and register actions go through the option handler given to
			// the adapter.
			if (dataAdapter != null) {
				// 活动操作处理器
				dataAdapter.setOptionHandler(new ActivityOptionHandler(this));
			}
		}
		return dataAdapter;
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_huodong;
	}

}
