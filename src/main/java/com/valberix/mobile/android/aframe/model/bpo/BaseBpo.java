package com.valberix.mobile.android.aframe.model.bpo;

import android.content.Context;

/**
 * The base of the legacy business objects: the requests of one area, made for a screen (its
 * context).
 */
public abstract class BaseBpo {

	protected Context context;

	public BaseBpo(Context context) {
		this.context = context;
	}
}
