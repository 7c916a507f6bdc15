/*
 * Shows activity-helper messages through MsgListFragment, which gets a lazily built
 * HuodongMsgAdapter and an empty-list image from this class; tapping a message opens the page
 * named by its row data.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2hrmsg.data.adapter.HuodongMsgAdapter;
import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgListFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.MsgActionUtils;

/**
 * 活动小助手消息列表
 */
public class HrHuodongMsgListFragment extends MsgListFragment {

	/**
	 * Created on the first getDataAdapter call; onItemClick reads rows from it, so it stays null
	 * until that call has run.
	 */
	private HuodongMsgAdapter dataAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		if (dataAdapter == null) {
			dataAdapter = new HuodongMsgAdapter(this);
		}
		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_xiaoxi;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of adapter rows, so a tap on position 1 reads row 0; the
		// same shifted index is passed to MsgActionUtils.
		String reqPageCode = (String) getadApterData(position - 1, "reqPageCode",
				dataAdapter);
		String relBusTitle = (String) getadApterData(position - 1, "rulbusTitle",
				dataAdapter);
		String reqParam = (String) getadApterData(position - 1, "reqParam", dataAdapter);
		// Only rows with a non-empty "rulbusTitle" value navigate; for the rest the tap does
		// nothing.
		if (!StringUtils.isEmpty(relBusTitle)) {
			MsgActionUtils msgAction = new MsgActionUtils(mFrameActivity,
					position - 1, reqParam);
			msgAction.openPage(reqPageCode);
		}
	}

}
