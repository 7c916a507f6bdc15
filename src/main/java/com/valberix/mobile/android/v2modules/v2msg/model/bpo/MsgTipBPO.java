package com.valberix.mobile.android.v2modules.v2msg.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The number of the user's unread messages, for the red dot on the messages tab.
 */
public class MsgTipBPO extends BaseBpo {

	public MsgTipBPO(Context context) {
		super(context);
	}

	/** Unread messages of the logged-in user in the role userType ("0" talent, "1" recruiter); 0 when unknown. */
	public int getMsgTipCount(String userType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userType", userType);
		Map<String, Object> answer = RemoteRecordAdapter.post("/mobile/mod200/msg/unreadCount.do", params);
		// A failed or unreachable request gives 0, so the red dot hides rather than showing a
		// wrong number.
		return RemoteRecordAdapter.isSuccess(answer) ? DataUtils.toInt(answer.get("content")) : 0;
	}
}
