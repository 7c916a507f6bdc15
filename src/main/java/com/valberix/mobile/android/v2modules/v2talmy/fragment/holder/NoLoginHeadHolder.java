package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.content.Context;

/**
 * The guest's "Me" page: the same entries, each opening the login.
 */
public class NoLoginHeadHolder extends HeadHolder {

	public NoLoginHeadHolder(Context context) {
		// Passes needLogin true to LinkHolder; the links themselves are HeadHolder's.
		super(context, true);
	}
}
