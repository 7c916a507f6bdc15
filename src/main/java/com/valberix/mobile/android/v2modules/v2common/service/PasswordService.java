package com.valberix.mobile.android.v2modules.v2common.service;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * Changing the logged-in user's password (curPwd, newPwd, confirmPwd).
 */
public class PasswordService extends BaseBpo {

	public PasswordService(Context context) {
		super(context);
	}

	/** {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> updatePassword(Map<String, ?> passwords) {
		// Null entries in passwords are dropped, so a missing field is absent from the post rather
		// than sent empty.
		return RemoteRecordAdapter.post("/mobile/mod104/user/updatePwd.do", passwords);
	}
}
