package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.content.Context;

/**
 * The guest's "Me" page: the same entries, each opening the login.
 */
public class NoLoginMainHolder extends MainHolder {

	public NoLoginMainHolder(Context context) {
		// Passes needLogin true to LinkHolder; the links themselves are MainHolder's.
		super(context, true);
	}
}
