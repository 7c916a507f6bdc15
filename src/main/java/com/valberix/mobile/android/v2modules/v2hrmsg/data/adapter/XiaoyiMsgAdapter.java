/*
 * Lists one stream of messages by reusing the generic message list adapter and overriding only the
 * message type it requests.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2msg.adapter.list.MsgListDataAdapter;

/**
 * The recruiter's messages of the 小椅 assistant.
 */
public class XiaoyiMsgAdapter extends MsgListDataAdapter {

	public XiaoyiMsgAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getMesType() {
		// Type code "2" differs from the codes its sibling adapters here return (4, 5, 6).
		return "2";
	}
}
