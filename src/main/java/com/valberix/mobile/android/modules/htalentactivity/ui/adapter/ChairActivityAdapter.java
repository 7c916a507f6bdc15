/*
 * Pages through the activity list on the server and renders each row from its title and startTime
 * values. The adapter can also hold a ChairCallbackListener, which is supplied from outside
 * through setCallbackListener.
 */
package com.valberix.mobile.android.modules.htalentactivity.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.htalentactivity.activity.ChairCallbackListener;

import java.util.List;

/**
 * 招聘方发起的活动：id、标题
 */
public class ChairActivityAdapter extends DataAdapter {

	private ChairCallbackListener callbackListener;

	public ChairActivityAdapter(Fragment fragment) {
		super(fragment);
	}

	public void setCallbackListener(ChairCallbackListener callbackListener) {
		this.callbackListener = callbackListener;
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// Each call asks for exactly one page, and pageIndex is passed through unchanged as
		// pageNum.
		return ModuleData.rows(ModuleData.post("/mobile/mod106/activity/listActivity.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "title", "startTime");
	}
}
