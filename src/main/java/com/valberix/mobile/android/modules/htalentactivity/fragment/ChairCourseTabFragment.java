/*
 * Declares a SwipePullRefreshFragment subclass beside ChairActionTabFragment that overrides only
 * the item-click and data-adapter hooks.
 */
package com.valberix.mobile.android.modules.htalentactivity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;

public class ChairCourseTabFragment extends SwipePullRefreshFragment {


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	protected DataAdapter getDataAdapter() {
		return null;
	}

}
