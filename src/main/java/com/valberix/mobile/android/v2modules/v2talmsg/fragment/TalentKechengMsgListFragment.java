/*
 * Lists course messages. It gives the base message list a lazily created TalentKechengDataAdapter
 * and the null_xiaoxi empty-state image, and adds no tap handling of its own.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgListFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.model.adapter.TalentKechengDataAdapter;

public class TalentKechengMsgListFragment extends MsgListFragment {
	private TalentKechengDataAdapter dataAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once on the first call and returned unchanged afterwards.
		if (dataAdapter == null) {
			dataAdapter = new TalentKechengDataAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_xiaoxi;
	}
}
