/*
 * Lists messages for the assistant titled "蓝桥小助手" through a lazily created
 * TalentXiaoyiDataAdapter, with the null_xiaoxi image when the list is empty. Tapping a row opens
 * the page named by that message.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2msg.fragment.MsgListFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.MsgActionUtils;
import com.valberix.mobile.android.v2modules.v2talmsg.model.adapter.TalentXiaoyiDataAdapter;

public class TalentXiaoyiMsgListFragment extends MsgListFragment{
	private TalentXiaoyiDataAdapter dataAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		// The adapter is created on the first call and reused afterwards. onItemClick reads the
		// field directly, so it depends on this having run.
		if (dataAdapter == null) {
			dataAdapter = new TalentXiaoyiDataAdapter(this);
		}
		return dataAdapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are one ahead of adapter indices (position 3 reads item 2). reid holds the
		// page code and rename holds the title.
		String reid = (String) getadApterData(position - 1, "reqPageCode", dataAdapter);
		String rename = (String) getadApterData(position - 1, "rulbusTitle", dataAdapter);
		String reqParam = (String) getadApterData(position - 1, "reqParam", dataAdapter);
		// An empty title means the tap is ignored. Otherwise reid selects the page and reqParam is
		// passed to it.
		if (!StringUtils.isEmpty(rename)) {
			MsgActionUtils msgActionUtils = new MsgActionUtils(mFrameActivity, position - 1, reqParam);
			msgActionUtils.openPage(reid);
		}
	}
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_xiaoxi;
	}

}
