package com.valberix.mobile.android.v2modules.v2msg.fragment.holder;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders;

/**
 * The message assistants of the messages tab, each with its number of messages; a tap opens the
 * assistant's list.
 */
public class MsgClazzHolder extends TalIndexHolders.ListHolder {

	public MsgClazzHolder(BaseFrameFragment fragment) {
		// Each row shows the assistant's "title" and its "num", which MsgClazzStyleData.withCounts
		// sets.
		super(fragment, R.id.ll_msg_clazz, new String[] {"title"}, new String[] {"num"});
	}
}
