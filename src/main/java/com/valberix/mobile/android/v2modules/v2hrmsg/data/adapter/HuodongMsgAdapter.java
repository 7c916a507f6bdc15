/*
 * Lists one stream of messages by reusing the generic message list adapter and overriding only the
 * message type it requests.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2msg.adapter.list.MsgListDataAdapter;

/**
 * The recruiter's messages of the 活动 assistant.
 */
public class HuodongMsgAdapter extends MsgListDataAdapter {

	public HuodongMsgAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getMesType() {
		// Type code "5" differs from the codes its sibling adapters here return (2, 4, 6).
		return "5";
	}
}
