package com.valberix.mobile.android.v2modules.v2msg.adapter.list;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * The user's messages of one assistant (message type): title, text and time; a message may point
 * to a screen (reqPageCode, reqParam).
 */
public abstract class MsgListDataAdapter extends RemoteListAdapter {

	public MsgListDataAdapter(Fragment fragment) {
		super(fragment);
	}

	/** 1 assistant, 3 job hunting (a recruiter's: 2, 4), 5 activities, 6 courses. */
	protected abstract String getMesType();

	@Override
	protected String getPath() {
		return "/mobile/mod200/msg/list.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		// mesType is the only parameter, so a subclass picks the assistant only through
		// getMesType().
		return Collections.singletonMap("mesType", getMesType());
	}

	@Override
	protected String[][] getRowKeys() {
		// Three row texts in order: the title (mesTitle, or rulbusTitle), the text and the time.
		return new String[][] {{"mesTitle", "rulbusTitle"}, {"mesContent"}, {"createTime"}};
	}
}
