/*
 * Lists the job seeker's messages through the inherited MsgListDataAdapter, and changes only the
 * message type code that getMesType gives it.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2msg.adapter.list.MsgListDataAdapter;

/**
 * The job seeker's messages of the 活动 assistant.
 */
public class TalentHuodongDataAdapter extends MsgListDataAdapter {

	public TalentHuodongDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getMesType() {
		return "5";
	}
}
