/*
 * Shows course-helper messages through MsgListFragment with a lazily built KechengMsgAdapter and
 * the empty-list image; unlike the other helper lists, it adds no tap handling of its own.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2hrmsg.data.adapter.KechengMsgAdapter;
import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgListFragment;

/**
 * 课程小助手消息列表
 */
public class HrKechengMsgListFragment extends MsgListFragment {

	private KechengMsgAdapter dataAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		if (dataAdapter == null) {
			dataAdapter = new KechengMsgAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_xiaoxi;
	}

}
