package com.valberix.mobile.android.v2modules.v2talmsg.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2msg.fragment.data.MsgClazzStyleData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The job seeker's message assistants with their number of messages, and noting that he opened
 * one.
 */
public class TalentMsgClazzDataAdapter extends PlaneDataAdapter {

	public TalentMsgClazzDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return getRemoteMsgClazzList();
	}

	public List<Map<String, Object>> getLocalMsgClazzList() {
		// The fixed assistant list without counts. It needs no server, so it can show before the
		// remote load.
		return MsgClazzStyleData.getTalentMsgClazzList();
	}

	/** The assistants with their counts, or null when the server could not be reached. */
	public List<Map<String, Object>> getRemoteMsgClazzList() {
		// The counts are laid over a fresh local list. withCounts receives null when the call
		// fails.
		return MsgClazzStyleData.withCounts(getLocalMsgClazzList(), RemoteRecordAdapter.record("/mobile/mod200/msg/clazzCount.do", null));
	}

	public Map<String, Object> markTypeMsgSeen(String mesType) {
		// The parameter uses the same key name, mesType, as the message list adapters'
		// getMesType().
		return RemoteRecordAdapter.post("/mobile/mod200/msg/markSeen.do", Collections.singletonMap("mesType", mesType));
	}
}
