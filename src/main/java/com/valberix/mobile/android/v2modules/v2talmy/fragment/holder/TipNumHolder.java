/*
 * Links the two count areas of the job seeker's "Me" page to their list activities through
 * LinkHolder.link.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.content.Context;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.holder.LinkHolder;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMySendRecordActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMyStoreActivity;

/**
 * The job seeker's counts on his "Me" page (deliveries, saved jobs), each opening its list.
 */
public class TipNumHolder extends LinkHolder {

	public TipNumHolder(Context context) {
		this(context, false);
	}

	/**
	 * The protected constructor lets the guest subclass pass needLogin as true while keeping the
	 * same links.
	 */
	protected TipNumHolder(Context context, boolean needLogin) {
		super(context, needLogin);
	}

	public void initView(View root) {
		link(root, R.id.ll_send_record, TalentMySendRecordActivity.class);
		link(root, R.id.ll_store, TalentMyStoreActivity.class);
	}
}
