package com.valberix.mobile.android.v2modules.v2talmy.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;

/**
 * Publishing to the career circle; the publishing screen sends its form itself.
 */
public class TalentPublishBpo extends BaseBpo {

	/**
	 * It holds no requests of its own; only the context goes to BaseBpo.
	 */
	public TalentPublishBpo(Context context) {
		super(context);
	}
}
