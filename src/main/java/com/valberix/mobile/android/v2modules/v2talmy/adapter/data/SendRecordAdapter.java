package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * The posts the job seeker delivered his resume to, optionally only those in one state (the activity's
 * "key": 1 delivered, 3 invited to an interview, 6 unfit).
 */
public class SendRecordAdapter extends RemoteListAdapter {

	public SendRecordAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/recruit/listDeliveryRecord.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Object state = ((BaseFrameFragment) fragment).getParamActivity("key");
		// A missing or empty key sends no parameters, which lists every state. Otherwise the value
		// is passed on unchanged, e.g. "3" for invited.
		return state == null || "".equals(state) ? null : Collections.singletonMap("recruitFlowStatus", state);
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"postName"}, {"entpName"}, {"createTime"}};
	}
}
