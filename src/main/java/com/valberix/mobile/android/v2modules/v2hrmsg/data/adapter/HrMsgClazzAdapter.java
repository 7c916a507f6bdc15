/*
 * Gives the recruiter's message categories by overriding only the local list source of the
 * inherited talent adapter; everything else is inherited unchanged.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2msg.fragment.data.MsgClazzStyleData;
import com.valberix.mobile.android.v2modules.v2talmsg.model.adapter.TalentMsgClazzDataAdapter;

import java.util.List;
import java.util.Map;

/**
 * The recruiter's message assistants with their number of messages.
 */
public class HrMsgClazzAdapter extends TalentMsgClazzDataAdapter {

	public HrMsgClazzAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	public List<Map<String, Object>> getLocalMsgClazzList() {
		// The rows are String-to-Object maps as MsgClazzStyleData builds them for the recruiter
		// side.
		return MsgClazzStyleData.getHrMsgClazzList();
	}
}
