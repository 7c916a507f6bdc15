/*
 * Lists the job seeker's messages through the inherited MsgListDataAdapter, and overrides only
 * getMesType, which returns the type code "6".
 */
package com.valberix.mobile.android.v2modules.v2talmsg.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2msg.adapter.list.MsgListDataAdapter;

/**
 * The job seeker's messages of the 课程 assistant.
 */
public class TalentKechengDataAdapter extends MsgListDataAdapter {

	public TalentKechengDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getMesType() {
		return "6";
	}
}
