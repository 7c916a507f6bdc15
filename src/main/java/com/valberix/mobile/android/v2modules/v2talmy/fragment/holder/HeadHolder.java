package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.content.Context;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.holder.LinkHolder;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentBasicMessageAvtivity;

/**
 * The job seeker's head on his "Me" page: his photo opens his basic data.
 */
public class HeadHolder extends LinkHolder {

	public HeadHolder(Context context) {
		// Here needLogin is false; NoLoginHeadHolder passes true instead.
		this(context, false);
	}

	/**
	 * Protected, so only subclasses choose needLogin.
	 */
	protected HeadHolder(Context context, boolean needLogin) {
		super(context, needLogin);
	}

	public void initView(View root) {
		link(root, R.id.iv_head_image, TalentBasicMessageAvtivity.class);
	}
}
